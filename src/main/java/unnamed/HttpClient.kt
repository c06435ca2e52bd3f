package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

/** The app's HTTP transport: sends a request and answers with the response body. */
interface HttpClient {
    fun sendRequest(request: NetworkRequest, callback: Callback2<String?>)

    /** Sends the request; the adapter parses the answer for its callback. Cancelling drops the answer. */
    fun send(request: NetworkRequest, adapter: CallbackAdapter<*>): CancelableRequest {
        var cancelled = false
        sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                if (!cancelled) adapter.onBody(data)
            }

            override fun onError(error: CallbackError?) {
                if (!cancelled) adapter.onError(error)
            }
        })
        return object : CancelableRequest {
            override fun cancel() {
                cancelled = true
            }
        }
    }

    fun request(request: NetworkRequest, adapter: CallbackAdapter<*>): CancelableRequest = send(request, adapter)

    /** Sends the request; the callback gets the answer as parsed JSON (JSONObject, JSONArray or a value). */
    @Suppress("UNCHECKED_CAST")
    fun send(request: NetworkRequest, callback: Callback2<*>): CancelableRequest {
        val target = callback as Callback2<Any?>
        var cancelled = false
        sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                if (!cancelled) target.onSuccess(com.alibaba.fastjson.JSON.parse(data))
            }

            override fun onError(error: CallbackError?) {
                if (!cancelled) target.onError(error)
            }
        })
        return object : CancelableRequest {
            override fun cancel() {
                cancelled = true
            }
        }
    }
}

/** Sends the request and parses the answer into the wrapped callback's type. */
inline fun <reified T> HttpClient.sendRequest(request: NetworkRequest, callback: CallbackWrapper<T>): CancelableRequest =
    send(request, CallbackAdapter(callback, T::class.java))
