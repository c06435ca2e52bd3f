package com.alibaba.taurus.avmeeting.api

import java.io.Serializable

/** The server's answer to create/join/start/info: the meeting and its token, and who created it. */
class CreateMeetingResp : Serializable {
    var meetingCode: String? = null
    var meetingUuid: String? = null
    var meetingName: String? = null
    var meetingType: String? = null
    var meetingToken: String? = null
    var meetingDomain: String? = null
    var memberUuid: String? = null
    var status: String? = null
    var host: Host? = null
    /** The page where members rate the meeting once it is over. */
    var rateLink: String? = null
    /** The meeting's options as the server keeps them. */
    var configMap: MeetingConfigMap? = null

    class Host : Serializable {
        var userId: String? = null
        var userName: String? = null
        var avatar: String? = null
    }
}
