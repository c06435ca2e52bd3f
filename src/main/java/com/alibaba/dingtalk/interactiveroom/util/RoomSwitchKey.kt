package com.alibaba.dingtalk.interactiveroom.util

/** Room feature switches (lemon config "im_<key>"); a constant one is read once per process. */
enum class RoomSwitchKey(val key: String, val isConstant: Boolean) {
    STUDY_ROOM_ENABLED("study_room_enabled", true),
    STUDY_ROOM_MUSIC_ENABLED("study_room_music_enabled", false),
}
