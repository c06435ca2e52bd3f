package com.alibaba.taurus.avmeeting.api.model

/** One running meeting shown as a banner in a chat. */
class MeetingListModel {
    var meetingCode: String? = null
    var meetingName: String? = null
    var meetingType: String? = null
    var startTime: Long = 0
}
