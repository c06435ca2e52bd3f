package com.alibaba.alimeeting.uisdk

/** What the host last asked of everyone's microphone. */
enum class GlobalMuteAudioIntent {
    MUTE,
    CANCEL_MUTE
}
