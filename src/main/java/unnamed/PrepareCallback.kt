/*
 * Relays the prepare response to the optional caller and reports av_meeting_prepare to
 * CloudTracker. A non-null body is logged as JSON under MeetingApiManager.TAG. On error the caller
 * is told before logging, and bizScene joins the failure params only if it is non-empty.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp

class PrepareCallback(
    private val callback: NetworkCallback<CreateMeetingResp?>?,
    private val bizScene: String?
) :
    NetworkCallback<CreateMeetingResp?>() {
    override fun handleSuccess(t: CreateMeetingResp?) {
        if (t != null) {
            Logger4.i(
                MeetingApiManager.TAG,
                "preCreatePrepare success = " + JSON.toJSONString(t)
            )
        }
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_meeting_prepare", null)
    }

    override fun handleError(error: CallbackError) {
        // The callback runs first, so if the caller throws, the log line and the failure report
        // are skipped.
        callback?.handleError(error)
        Logger4.e(
            MeetingApiManager.TAG,
            "preCreatePrepare " + error.errorCode + "," + error.errorMsg + "," + bizScene
        )
        val params = HashMap<String, String?>(1)
        if (bizScene != null && !TextUtils.isEmpty(bizScene)) {
            params["bizScene"] = bizScene
        }
        CloudTracker.commitFail(
            "avmeeting", "av_meeting_prepare",
            error.errorCode, error.errorMsg, params
        )
    }
}
