package com.alibaba.alimeeting.uisdk

/** Errors the meeting screen shows. */
enum class MeetingError {
    INVALID_MEETING_CODE,
    NETWORK_ERROR,
    JOIN_FAILED,
    UNCONCERNED_ERROR
}
