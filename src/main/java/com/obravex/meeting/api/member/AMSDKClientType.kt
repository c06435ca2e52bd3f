package com.obravex.meeting.api.member

/**
 * Kinds of meeting client: user, meeting room, screen share, MCU.
 */
enum class AMSDKClientType {
    TYPE_USER,
    TYPE_MEETING_ROOM,
    TYPE_SCREEN_SHARE,
    TYPE_MCU
}
