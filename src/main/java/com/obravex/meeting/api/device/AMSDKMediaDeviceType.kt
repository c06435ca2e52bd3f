package com.obravex.meeting.api.device

/**
 * The three media device kinds: audio input, audio output, video input.
 */
enum class AMSDKMediaDeviceType {
    TYPE_AUDIO_INPUT,
    TYPE_AUDIO_OUTPUT,
    TYPE_VIDEO_INPUT
}
