/*
 * Dispatches face-to-face group RPC names to private helpers. Each helper forwards the request to
 * its /r/MessageBus path through MessageBusClient.send. Only joining adds a completion callback.
 */
package unnamed

class FaceToFaceRpcHandler : RpcHandler {
    private val tag = "FaceToFaceRcpHandler"
    override fun handle(url: String, body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        when (MessageBusClient.parseMethod(url)) {
            "createF2FGroup" -> this.createGroup(body, params, listener)
            "joinF2FGroup" -> this.joinGroup(body, params, listener)
            "syncF2FMembers" -> this.syncMembers(body, params, listener)
            else -> ImLogger.logError(tag, "unknown method: " + MessageBusClient.parseMethod(url))
        }
    }
    private fun createGroup(body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        MessageBusClient.send("/r/MessageBus/createF2FGroup", body, params, listener)
    }
    private fun syncMembers(body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        MessageBusClient.send("/r/MessageBus/syncF2FMembers", body, params, listener)
    }
    private fun joinGroup(body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        // Only this path passes a GroupCreateFinishCallback. On success, that callback broadcasts
        // the create-group-finish action.
        MessageBusClient.send("/r/MessageBus/joinF2FGroup", body, params, listener, GroupCreateFinishCallback())
    }

    companion object
}
