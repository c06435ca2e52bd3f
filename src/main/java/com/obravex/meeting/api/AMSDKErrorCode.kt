/*
 * Error kinds the meeting manager passes to onError or onFailure.
 */
package com.obravex.meeting.api

enum class AMSDKErrorCode {
    INVALID_INVOCATION,
    UNEXPECTED_STATUS,
    NETWORK_ERROR,
    SIGNALING_ERROR,
    UNKNOWN
}
