// Replacement for the oral-evaluation server, in memory: init opens a transaction (a new id, 3200 bytes per
// fragment, the request's id kept when given); frag takes fragments of an open transaction in sequence order.
package unnamed

import com.alibaba.android.dingtalkbase.oral.model.FragOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralResponse
import com.alibaba.android.dingtalkbase.oral.service.OralEvaluationService
import com.laiwang.idl.client.ServiceFactory

class OralEvaluationServer : OralEvaluationService {
    /** Fragments received per open transaction. */
    val fragments = HashMap<String, MutableList<FragOralRequest>>()
    private var next = 1

    override fun init(request: InitOralRequest?, callback: IdlCallback<InitOralResponse>?) {
        val id = request?.transactionId?.takeIf { it.isNotEmpty() } ?: "oral-" + next++
        fragments[id] = ArrayList()
        callback?.onSuccess(InitOralResponse().apply {
            transactionId = id
            stickyInfo = id
            sendBytes = 3200
        })
    }

    override fun frag(request: FragOralRequest?, callback: IdlCallback<Void>?) {
        val received = fragments[request?.transactionId]
        if (request == null || received == null) {
            callback?.onException("err_transaction", "no open transaction")
            return
        }
        received.add(request)
        callback?.onSuccess(null)
    }

    companion object {
        @JvmStatic
        fun install() = ServiceFactory.register(OralEvaluationService::class.java, OralEvaluationServer())
    }
}
