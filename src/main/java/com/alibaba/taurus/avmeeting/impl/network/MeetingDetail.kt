package com.alibaba.taurus.avmeeting.impl.network

import java.io.Serializable

/** One meeting's detail as the server returns it. */
class MeetingDetail : Serializable {
    var meetingCode: String? = null
    var meetingName: String? = null
    var meetingType: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var creatorName: String? = null
    var status: String? = null
}
