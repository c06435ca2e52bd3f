package com.obravex.meeting.api.host

/**
 * Four member permissions, in the order of AMSDKPermissionEntity's four flags.
 */
enum class AMSDKPermission {
    UnMuteAudio,
    UnMuteVideo,
    ShareScreen,
    Chat
}
