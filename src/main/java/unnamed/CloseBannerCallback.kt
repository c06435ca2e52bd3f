/*
 * Passes the result of closing a banner on to the optional caller, then reports av_close_im_banner
 * to CloudTracker. Failures are tagged with meetingCode when it is non-null.
 */
package unnamed

class CloseBannerCallback(private val callback: Callback2<String?>?, private val meetingCode: String?) :
    Callback2<String?> {
    override fun onSuccess(data: String?) {
        callback?.onSuccess(data)
        CloudTracker.commitSuccess("avmeeting", "av_close_im_banner", null)
    }

    override fun onFailure(error: CallbackError?) {
        // error may be null here; in that case the logged text is the string "null".
        Logger4.e(
            "closeBanner",
            error?.errorMsg.toString()
        )
        callback?.onFailure(error)
        val params = HashMap<String, String?>(1)
        if (meetingCode != null) {
            params["meetingCode"] = meetingCode
        }
        CloudTracker.commitFail(
            "avmeeting", "av_close_im_banner",
            error?.errorCode, error?.errorMsg, params
        )
    }
}
