/*
 * Relays startMeeting's response to the optional caller and reports av_start_meeting to
 * CloudTracker. Both outcomes are logged under the "callAllMember" tag. A failure carries
 * meetingId in its params only when meetingId is non-null.
 */
package unnamed

import com.alibaba.taurus.avmeeting.api.CreateMeetingResp

class StartMeetingCallback(private val callback: NetworkCallback<CreateMeetingResp?>?, private val meetingId: String?) :
    NetworkCallback<CreateMeetingResp?>() {
    override fun handleSuccess(t: CreateMeetingResp?) {
        Logger4.i("callAllMember", "result = $t")
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_start_meeting", null)
    }

    override fun handleError(error: CallbackError) {
        Logger4.e("callAllMember", error.errorCode + ", " + error.errorMsg)
        callback?.handleError(error)
        val params = HashMap<String, String?>(1)
        if (meetingId != null) {
            params["meetingId"] = meetingId
        }
        CloudTracker.commitFail(
            "avmeeting",
            "av_start_meeting",
            error.errorCode,
            error.errorMsg,
            params
        )
    }
}
