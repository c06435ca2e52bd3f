package com.alibaba.alimeeting.uisdk

import java.io.Serializable

/** The meeting's details known before joining (uuid, code, organisation, live-share icon). */
class AliMeetingDetailConfig : Serializable {
    var meetingUUID: String? = null
    var meetingCode: String? = null
    var rootOrgName: String? = null
    var liveShareIcon: String? = null
    var rateLink: String? = null
}
