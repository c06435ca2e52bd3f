// Replacement for the real-time speech translation server, in memory: pre opens a stream (a new transaction,
// 640 bytes per fragment), frag takes audio fragments of an open stream, commit closes it.
package unnamed

import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel
import com.alibaba.android.dingtalkbase.translate.service.RealTimeSpeechTranslateService
import com.laiwang.idl.client.ServiceFactory

class SpeechTranslateServer : RealTimeSpeechTranslateService {
    /** Audio bytes received per open stream. */
    val received = HashMap<String, Int>()
    val committed = ArrayList<String>()
    private var next = 1

    override fun pre(request: PreRequestModel?, callback: IdlCallback<PreResponseModel>?) {
        val id = request?.transactionId?.takeIf { it.isNotEmpty() } ?: "speech-" + next++
        received[id] = 0
        callback?.onSuccess(PreResponseModel().apply {
            transactionId = id
            stickyInfo = id
            sendBytes = 640
        })
    }

    override fun frag(request: FragRequestModel?, callback: IdlCallback<Void>?) {
        val id = request?.transactionId
        val sofar = received[id]
        if (id == null || sofar == null) {
            callback?.onException("err_transaction", "no open stream")
            return
        }
        received[id] = sofar + (request.content?.size ?: 0)
        callback?.onSuccess(null)
    }

    override fun commit(request: CommitRequestModel?, callback: IdlCallback<Void>?) {
        val id = request?.transactionId
        if (id == null || received.remove(id) == null) {
            callback?.onException("err_transaction", "no open stream")
            return
        }
        committed.add(id)
        callback?.onSuccess(null)
    }

    companion object {
        @JvmStatic
        fun install() = ServiceFactory.register(RealTimeSpeechTranslateService::class.java, SpeechTranslateServer())
    }
}
