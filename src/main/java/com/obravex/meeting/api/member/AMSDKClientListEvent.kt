package com.obravex.meeting.api.member

/**
 * Kinds of member-list change passed to onClientListChanged: initial, add, remove.
 */
enum class AMSDKClientListEvent {
    EVENT_INIT,
    EVENT_ADD,
    EVENT_REMOVE
}
