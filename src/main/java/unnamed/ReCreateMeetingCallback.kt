/*
 * Completes reCreateMeeting. On success it logs the time elapsed since startTime, passes the
 * result on and reports av_re_create_meeting_v2. On error it passes the error on, logs it, and
 * reports it with the old and new meeting codes.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting

class ReCreateMeetingCallback(
    private val startTime: Long,
    private val callback: NetworkCallback<CreateMeetingResp?>?,
    private val setting: CreateMeetingSetting,
    private val meetingCodeNew: String?
) :
    NetworkCallback<CreateMeetingResp?>() {
    override fun handleSuccess(t: CreateMeetingResp?) {
        Logger4.i(
            MeetingApiManager.TAG,
            "reCreateMeetingV2 costTime:" + (System.currentTimeMillis() - startTime),
        )
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_re_create_meeting_v2", null)
    }

    override fun handleError(error: CallbackError) {
        callback?.handleError(error)
        Logger4.e(
            "reCreateMeetingV2",
            error.errorCode + "," + error.errorMsg,
        )
        val params = HashMap<String, String?>(2)
        // Each code is added only when non-empty, so params holds zero, one or two entries.
        if (!TextUtils.isEmpty(setting.meetingCode)) {
            params["meetingCode"] = setting.meetingCode
        }
        if (!TextUtils.isEmpty(meetingCodeNew)) {
            params["meetingCodeNew"] = meetingCodeNew
        }
        CloudTracker.commitFail(
            "avmeeting", "av_re_create_meeting_v2",
            error.errorCode, error.errorMsg, params,
        )
    }
}
