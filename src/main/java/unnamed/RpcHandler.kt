/*
 * Contract for handlers that dispatch a URL-named RPC and report the byte result to a listener.
 */
package unnamed

interface RpcHandler {
    fun handle(url: String, body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>)
}
