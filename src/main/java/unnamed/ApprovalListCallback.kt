/*
 * Forwards the approval-list response to the caller's NetworkCallback, if there is one, then
 * reports the outcome to CloudTracker. On error it logs first, then passes the error on, and tags
 * the failure report with meetingId.
 */
package unnamed

import com.alibaba.alimeeting.uisdk.model.ApprovalDataInfo

class ApprovalListCallback(private val callback: NetworkCallback<ApprovalDataInfo?>?, private val meetingId: String?) :
    NetworkCallback<ApprovalDataInfo?>() {
    override fun handleSuccess(t: ApprovalDataInfo?) {
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_meeting_config_list", null)
    }

    override fun handleError(error: CallbackError) {
        Logger4.e(
            MeetingApiManager.TAG,
            "getMeetingConfigList error = " + error.errorCode + "," + error.errorMsg
        )
        callback?.handleError(error)
        val params = HashMap<String, String?>(1)
        // This line runs even when meetingId is null, because the map's values are nullable and
        // the key is always present.
        params["meetingId"] = meetingId
        CloudTracker.commitFail(
            "avmeeting", "av_meeting_config_list",
            error.errorCode, error.errorMsg, params
        )
    }
}
