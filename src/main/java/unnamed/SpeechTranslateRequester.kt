/*
 * Sends the three real-time speech-translate requests through the service proxy that
 * ServiceFactory returns. Each method first rejects a null model by reporting err_parameter to the
 * callback, then wraps the callback in a request callback. Frag and commit can also attach the
 * user id as a filter. The pre request converts its response model into a PreTranslateResult
 * before the caller sees it.
 */
package unnamed

import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel
import com.alibaba.android.dingtalkbase.translate.service.RealTimeSpeechTranslateService
import com.laiwang.idl.client.ServiceFactory

class SpeechTranslateRequester {

    fun sendPreRequest(model: PreRequestModel?, callback: DataCallback<PreTranslateResult>?) {
        // A null model sends nothing; the error goes straight to the callback, and with a null
        // callback the call just returns.
        if (model == null) {
            callback?.onException("err_parameter", "err_parameter")
            return
        }

        // Unlike frag and commit, the pre request never attaches a user id.
        val req = PreCallback(callback, callback)
        val serviceFactory = ServiceFactory.get(RealTimeSpeechTranslateService::class.java)
        serviceFactory.pre(model, req as IdlCallback<PreResponseModel>?)
    }

    fun sendFragRequest(model: FragRequestModel?, uid: String?, callback: DataCallback<Void>?) {
        if (model == null) {
            callback?.onException("err_parameter", "err_parameter")
            return
        }

        val req = FragCallback(callback, callback)
        attachUserInfo(req, uid)
        val serviceFactory = ServiceFactory.get(RealTimeSpeechTranslateService::class.java)
        serviceFactory.frag(model, req as IdlCallback<Void>?)
    }

    fun sendCommitRequest(
        model: CommitRequestModel?,
        uid: String?,
        callback: DataCallback<Void>?
    ) {
        if (model == null) {
            callback?.onException("err_parameter", "err_parameter")
            return
        }

        val req = CommitCallback(callback, callback)
        attachUserInfo(req, uid)
        val serviceFactory = ServiceFactory.get(RealTimeSpeechTranslateService::class.java)
        serviceFactory.commit(model, req as IdlCallback<Void>?)
    }

    /**
     * Adds a before-filter carrying uid under "uip" only when uid is non-empty; with a null or
     * empty uid the request goes out without it.
     */
    private fun attachUserInfo(callback: IdlRequestCallback<*>, uid: String?) {
        if (uid != null && uid.isNotEmpty()) {
            val filter = UserInfoFilter()
            filter.add("uip", uid)
            callback.addBeforeFiler(filter as RequestFilter<*, *>?)
        }
    }

    /**
     * The methods above pass the same callback as both constructor arguments; the superclass
     * receives the second one.
     */
    class CommitCallback(
        private val callback: DataCallback<Void>?,
        dataCallback: DataCallback<Void>?
    ) :
        IdlRequestCallback<Void>(dataCallback)

    class FragCallback(
        private val callback: DataCallback<Void>?,
        dataCallback: DataCallback<Void>?
    ) :
        IdlRequestCallback<Void>(dataCallback)

    class PreCallback(
        private val callback: DataCallback<PreTranslateResult>?,
        dataCallback: DataCallback<PreTranslateResult>?
    ) :
        BaseResponseCallback<PreTranslateResult, PreResponseModel>(dataCallback) {
        /**
         * Turns the service response into the result type handed to the caller, through
         * PreTranslateResult.convert.
         */
        override fun convertDo(`object`: PreResponseModel?): PreTranslateResult? {
            return convertResponse(`object`)
        }

        fun convertResponse(response: PreResponseModel?): PreTranslateResult? {
            return PreTranslateResult.convert(response)
        }
    }
}
