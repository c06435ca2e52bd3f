package com.alibaba.taurus.avmeeting.api.model

/** A meeting-state push of the server ("updateMeeting" channel): what changed, in which meeting. */
class MemberListSync(
    val actionType: String = "",
    val meetingCode: String? = null,
    val updateInfo: UpdateInfoBean? = null
) {
    /** The changed value: a switch value ("on"/"off"), the member it concerns, the live viewer count. */
    class UpdateInfoBean(
        val configVal: String? = null,
        val userId: String? = null,
        val liveUserNum: Int = -1
    )
}
