/*
 * Reasons given to onFinished: leave code "0" gives NORMAL, others KICKED_OUT.
 */
package com.obravex.meeting.api

enum class AMSDKFinishCode {
    NORMAL,
    HANGUP,
    KICKED_OUT,
    MEETING_ENDED,
    SIGNALING_ERROR,
    MEDIA_ERROR
}
