/*
 * Handles uploadLayoutInfo's result: success is only tracked as av_upload_layout, while failure is
 * logged and tracked.
 */
package unnamed

class UploadLayoutCallback(private val meetingId: String?, private val layout: String?) :
    NetworkCallback<Void?>() {
    override fun handleSuccess(t: Void?) {
        CloudTracker.commitSuccess("avmeeting", "av_upload_layout", null)
    }

    override fun handleError(error: CallbackError) {
        Logger4.e(
            "uploadLayoutInfo",
            error.errorMsg.toString()
        )
        val params = HashMap<String, String?>(2)
        // layout is recorded only together with a non-null meetingId. With meetingId null, params
        // stays empty even if layout is set.
        if (meetingId != null) {
            params["meetingCode"] = meetingId
            params["layout"] = layout
        }
        CloudTracker.commitFail(
            "avmeeting", "av_upload_layout",
            error.errorCode, error.errorMsg, params
        )
    }
}
