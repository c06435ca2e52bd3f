package com.obravex.meeting.api.member

/**
 * Phone kinds that callMember hands to startCall: cell or extension.
 */
enum class AMSDKCallType {
    CELL_PHONE,
    EXTENSION_PHONE
}
