/*
 * Forwards the updateMeetingConfigItem result or error to the optional caller, then reports
 * av_modify_meeting_config_item to CloudTracker. Failures carry meetingCode in their params, and
 * errors are not logged here.
 */
package unnamed

import com.alibaba.taurus.avmeeting.impl.model.UpdateMeetingConfigItemResult

class UpdateConfigItemCallback(private val callback: NetworkCallback<UpdateMeetingConfigItemResult?>?, private val meetingId: String?) :
    NetworkCallback<UpdateMeetingConfigItemResult?>() {
    override fun handleSuccess(t: UpdateMeetingConfigItemResult?) {
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_modify_meeting_config_item", null)
    }

    override fun handleError(error: CallbackError) {
        callback?.handleError(error)

        val params = HashMap<String, String?>(1)
        // The meetingId field is stored under the key "meetingCode"; a null value is kept as null.
        params["meetingCode"] = meetingId
        CloudTracker.commitFail(
            "avmeeting", "av_modify_meeting_config_item",
            error.errorCode, error.errorMsg, params
        )
    }
}
