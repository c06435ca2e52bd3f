/*
 * Each outcome of the call-all request is logged under "callAllMember", passed on to the optional
 * caller callback, and then reported to CloudTracker as av_call_all.
 */
package unnamed

class CallAllCallback(private val callback: NetworkCallback<String?>?, private val meetingId: String?) :
    NetworkCallback<String?>() {
    override fun handleSuccess(t: String?) {
        Logger4.i("callAllMember", "result = $t")
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_call_all", null)
    }

    override fun handleError(error: CallbackError) {
        Logger4.e("callAllMember", error.errorCode + ", " + error.errorMsg)
        callback?.handleError(error)
        val params = HashMap<String, String?>(1)
        // A null meetingId leaves params empty instead of storing a null value.
        if (meetingId != null) {
            params["meetingId"] = meetingId
        }
        CloudTracker.commitFail(
            "avmeeting",
            "av_call_all",
            error.errorCode,
            error.errorMsg,
            params
        )
    }
}
