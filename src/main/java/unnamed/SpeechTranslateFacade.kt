/*
 * Exposes the three speech-translate requests, pre, frag and commit, as calls on one shared
 * SpeechTranslateRequester, passing the arguments through unchanged.
 */
package unnamed

import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel

object SpeechTranslateFacade {
    /**
     * One requester is created with the object and reused by every call.
     */
    private val api = SpeechTranslateRequester()

    fun sendPreRequest(model: PreRequestModel?, callback: DataCallback<PreTranslateResult>?) {
        api.sendPreRequest(model, callback)
    }

    fun sendFragRequest(model: FragRequestModel?, uid: String?, callback: DataCallback<Void>?) {
        api.sendFragRequest(model, uid, callback)
    }

    fun sendCommitRequest(model: CommitRequestModel?, uid: String?, callback: DataCallback<Void>?) {
        api.sendCommitRequest(model, uid, callback)
    }
}
