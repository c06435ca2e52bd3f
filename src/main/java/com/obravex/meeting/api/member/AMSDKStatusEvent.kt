package com.obravex.meeting.api.member

/**
 * Which member state changed when onStatusChanged fires: audio, video, talking, and others.
 */
enum class AMSDKStatusEvent {
    STATUS_AUDIO,
    STATUS_VIDEO,
    STATUS_TALKING,
    STATUS_MAIN_SPEAKER,
    STATUS_ONLINE,
    STATUS_RINGING,
    STATUS_NETWORK_QUALITY,
    STATUS_STREAM_READY
}
