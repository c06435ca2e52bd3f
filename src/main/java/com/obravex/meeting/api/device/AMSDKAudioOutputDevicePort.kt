package com.obravex.meeting.api.device

/**
 * Output ports; the device manager tags its speaker and earpiece with these.
 */
enum class AMSDKAudioOutputDevicePort {
    SPEAKER,
    EARPIECE,
    HEADSET,
    BLUETOOTH,
    USB
}
