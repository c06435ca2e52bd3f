package unnamed

import com.alibaba.laiwang.messagebus.MessageBusServer

/** Sends RPCs to the message bus ("/r/MessageBus/<method>") and answers the listener with the reply body. */
object MessageBusClient {
    interface ResultCallback {
        fun onSuccess()
    }

    /** The method name: the last path segment of the url, without a query. */
    @JvmStatic
    fun parseMethod(url: String): String = url.substringBefore('?').trimEnd('/').substringAfterLast('/')

    @JvmStatic
    @JvmOverloads
    fun send(uri: String, body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>, callback: ResultCallback? = null) {
        try {
            val reply = MessageBusServer.getInstance().call(uri, body, params.headers)
            listener.onSuccess(reply)
            callback?.onSuccess()
        } catch (e: MessageBusServer.CallError) {
            listener.onFailure(e.code, e.message)
        } catch (e: Exception) {
            listener.onFailure("500", e.message)
        }
    }
}
