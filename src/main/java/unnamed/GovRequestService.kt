package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the app's gateway requests over the transport and answers on the callback; a cancelled
 * request answers nothing. Only requests to the configured gateway host are sent.
 */
class GovRequestService(private val client: HttpClient, private val gatewayHost: String?) {

    fun <T> send(request: NetworkRequest, adapter: CallbackAdapter<T>): Cancelable {
        val cancelled = AtomicBoolean(false)
        val handle = object : CancelableRequest {
            override fun cancel() {
                cancelled.set(true)
            }
        }
        if (gatewayHost == null || request.baseUrl != gatewayHost) {
            adapter.onError(CallbackError("-1", "unknown host ${request.baseUrl}"))
            return handle
        }
        client.sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                if (!cancelled.get()) adapter.onBody(data)
            }

            override fun onError(error: CallbackError?) {
                if (!cancelled.get()) adapter.onError(error)
            }
        })
        return handle
    }
}
