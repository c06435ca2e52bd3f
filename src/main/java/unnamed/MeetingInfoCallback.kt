/*
 * Relays the meetingInfo response to the optional caller and reports av_meeting_info to
 * CloudTracker. On error the caller is told first. The error is then logged with its code and the
 * meeting code, and tracked with meetingCode only when that is non-empty.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp

class MeetingInfoCallback(
    private val callback: NetworkCallback<CreateMeetingResp?>?,
    private val meetingCode: String?
) :
    NetworkCallback<CreateMeetingResp?>() {
    override fun handleSuccess(t: CreateMeetingResp?) {
        Logger4.i(
            "getMeetingInfo",
            "success"
        )
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_meeting_info", null)
    }

    override fun handleError(error: CallbackError) {
        callback?.handleError(error)
        Logger4.e(
            "getMeetingInfo",
            error.errorCode +
                "," +
                error.errorMsg +
                "," +
                meetingCode
        )
        val params = HashMap<String, String?>(1)
        // The null check lets meetingCode smart-cast to String for the map, and isEmpty also drops
        // "".
        if (meetingCode != null && !TextUtils.isEmpty(meetingCode)) {
            params["meetingCode"] = meetingCode
        }
        CloudTracker.commitFail(
            "avmeeting", "av_meeting_info",
            error.errorCode, error.errorMsg, params
        )
    }
}
