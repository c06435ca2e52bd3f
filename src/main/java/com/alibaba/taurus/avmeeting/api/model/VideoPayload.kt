package com.alibaba.taurus.avmeeting.api.model

import java.io.Serializable

/** A meeting invitation as pushed to the invitee. */
class VideoPayload : Serializable {
    var meetingCode: String? = null
    var meetingUuid: String? = null
    var meetingName: String? = null
    var meetingType: String? = null
    var inviterName: String? = null
}
