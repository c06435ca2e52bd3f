package com.alibaba.alimeeting.uisdk

/** The audio route in use. */
enum class AudioDeviceType {
    BLUETOOTH,
    WIRED_HEADSET,
    SPEAKER_PHONE,
    EARPIECE
}
