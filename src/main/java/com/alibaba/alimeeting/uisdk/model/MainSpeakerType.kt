package com.alibaba.alimeeting.uisdk.model

/** Why an item heads the speaker view: none, the current speaker, a screen share, or a lock. */
enum class MainSpeakerType {
    NO_SPEAKER,
    MAIN_SPEAKER,
    SCREEN_SHARE,
    LOCK_SPEAKER,
    ALL_LOCK_SPEAKER
}
