/*
 * Handles the meetingInfoForJoin request. A non-null response is logged as JSON, then passed on,
 * and the outcome is reported to CloudTracker. Success is tracked as av_meeting_info, the same
 * point as MeetingInfoCallback, while failure uses its own av_meeting_prejoin_info.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp

class PreMeetingInfoCallback(
    private val callback: NetworkCallback<CreateMeetingResp?>?,
    private val meetingCode: String?
) :
    NetworkCallback<CreateMeetingResp?>() {
    override fun handleSuccess(t: CreateMeetingResp?) {
        // The null check skips serializing an absent body; the caller still receives the null.
        if (t != null) {
            Logger4.i(
                "getPreMeetingInfo",
                "success = " + JSON.toJSONString(t)
            )
        }
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_meeting_info", null)
    }

    override fun handleError(error: CallbackError) {
        callback?.handleError(error)
        Logger4.e(
            "getPreMeetingInfo",
            error.errorCode +
                "," +
                error.errorMsg +
                "," +
                meetingCode
        )
        val params = HashMap<String, String?>(1)
        if (meetingCode != null && !TextUtils.isEmpty(meetingCode)) {
            params["meetingCode"] = meetingCode
        }
        CloudTracker.commitFail(
            "avmeeting", "av_meeting_prejoin_info",
            error.errorCode, error.errorMsg, params
        )
    }
}
