/*
 * Forwards the config-list MeetingConfigInfo, or the error, to the optional caller and reports
 * av_meeting_config_list to CloudTracker. ApprovalListCallback uses the same point name.
 */
package unnamed

import com.alibaba.alimeeting.uisdk.model.MeetingConfigInfo

class MeetingConfigCallback(private val callback: Callback2<MeetingConfigInfo?>?, private val meetingId: String?) :
    Callback2<MeetingConfigInfo?> {
    override fun onSuccess(data: MeetingConfigInfo?) {
        callback?.onSuccess(data)
        CloudTracker.commitSuccess("avmeeting", "av_meeting_config_list", null)
    }

    override fun onFailure(error: CallbackError?) {
        // error may be null, so its code and message are read with ?. and may log as "null".
        Logger4.e(
            MeetingApiManager.TAG,
            "getMeetingConfigList error = " + error?.errorCode + "," + error?.errorMsg
        )
        callback?.onFailure(error)
        val params = HashMap<String, String?>(1)
        // Stored under "meetingCode" even when meetingId is null.
        params["meetingCode"] = meetingId
        CloudTracker.commitFail(
            "avmeeting", "av_meeting_config_list",
            error?.errorCode, error?.errorMsg, params
        )
    }
}
