package com.obravex.meeting.impl

/** Kind of meeting member; innerCode is the server's memberType value. */
enum class AMSDKMemberType(val innerCode: Int) {
    MEMBER_OUTER(0),
    MEMBER_INNER(1),
    MEMBER_MEETING_ROOM(2)
}
