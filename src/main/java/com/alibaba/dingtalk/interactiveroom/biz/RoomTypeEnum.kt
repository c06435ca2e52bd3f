package com.alibaba.dingtalk.interactiveroom.biz

/** Kinds of interactive rooms a conversation can hold (conversation extension "roomType"). */
enum class RoomTypeEnum(val type: String) {
    StudyRoom("study"),
}
