/*
 * Adapts the NetworkCallback response of updateMemberConfigItem onto a required Callback2. Success
 * goes to onSuccess, errors go to onFailure, and each outcome is reported as
 * av_update_member_config.
 */
package unnamed

import com.alibaba.alimeeting.uisdk.model.ConfigItem

class UpdateMemberConfigCallback(
    private val callback: Callback2<Void?>,
    private val meetingId: String?,
    private val configItem: ConfigItem
) :
    NetworkCallback<Void?>() {
    override fun handleSuccess(t: Void?) {
        callback.onSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_update_member_config", null)
    }

    override fun handleError(error: CallbackError) {
        callback.onFailure(error)
        Logger4.e(
            MeetingApiManager.TAG,
            "updateMemberConfigItem error = " + error.errorCode + "," + error.errorMsg,
        )
        val params = HashMap<String, String?>(2)
        // Failure params name both the meeting and the config key, so a server error can be tied
        // to one setting.
        params["meetingCode"] = meetingId
        params["key"] = configItem.key
        CloudTracker.commitFail(
            "avmeeting", "av_update_member_config",
            error.errorCode, error.errorMsg, params
        )
    }
}
