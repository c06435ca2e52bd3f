package com.alibaba.dingtalk.interactiveroom.sync

/** The sync types of interactive-room pushes. */
enum class SyncTypeEnum(val syncType: Int) {
    JOIN(30001),
    MusicStateChange(30002),
    QUIT(30003),
}
