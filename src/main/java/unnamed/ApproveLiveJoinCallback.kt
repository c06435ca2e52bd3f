/*
 * Relays the live-join approval result to the optional caller callback, then records success or
 * failure with CloudTracker under the config-item point name.
 */
package unnamed

class ApproveLiveJoinCallback(private val callback: NetworkCallback<String?>?) : NetworkCallback<String?>() {
    override fun handleSuccess(t: String?) {
        callback?.handleSuccess(t)

        CloudTracker.commitSuccess("avmeeting", "av_modify_meeting_config_item", null)
    }

    override fun handleError(error: CallbackError) {
        callback?.handleError(error)
        Logger4.e(
            "updateMeetingConfigItem",
            error.errorCode + "," + error.errorMsg
        )
        // The failure report carries an empty params map, so nothing in it identifies which
        // request failed.
        CloudTracker.commitFail(
            "avmeeting", "av_modify_meeting_config_item",
            error.errorCode, error.errorMsg,
            HashMap<String, String?>(1)
        )
    }
}
