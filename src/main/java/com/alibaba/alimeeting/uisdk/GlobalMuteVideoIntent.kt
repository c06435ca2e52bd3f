package com.alibaba.alimeeting.uisdk

/** What the host last asked of everyone's camera. */
enum class GlobalMuteVideoIntent {
    MUTE,
    CANCEL_MUTE
}
