/*
 * Routes category RPC calls by the method name parsed from the URL. Each known name is forwarded
 * as-is to the matching /r/MessageBus path through MessageBusClient.send, with the caller's body,
 * params and listener.
 */
package unnamed

class CategoryRpcHandler : RpcHandler {
    private val tag = "CategoryRpcHandler"
    /**
     * The listener goes straight to MessageBusClient.send, so for known methods the response comes
     * from there. This method does not change the body or params.
     */
    override fun handle(url: String, body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        // Unknown method names are logged and answered with a failure.
        when (MessageBusClient.parseMethod(url)) {
            "getCategoryInfo" -> MessageBusClient.send("/r/MessageBus/getCategoryInfo", body, params, listener)
            "moveConversation" -> MessageBusClient.send("/r/MessageBus/moveConversation", body, params, listener)
            "createCategory" -> MessageBusClient.send("/r/MessageBus/createCategory", body, params, listener)
            "adjustCategoryOrder" -> MessageBusClient.send("/r/MessageBus/adjustCategoryOrder", body, params, listener)
            "delCategory" -> MessageBusClient.send("/r/MessageBus/delCategory", body, params, listener)
            "listConversationsByCategory" -> MessageBusClient.send("/r/MessageBus/listConversationsByCategory", body, params, listener)
            "listCategories" -> MessageBusClient.send("/r/MessageBus/listCategories", body, params, listener)
            "modifyCategoryInfo" -> MessageBusClient.send("/r/MessageBus/modifyCategoryInfo", body, params, listener)
            else -> {
                // parseMethod runs a second time here only to put the name into the log line.
                ImLogger.logError(tag, "unknown method: " + MessageBusClient.parseMethod(url))
                listener.onFailure("404", "unknown method")
            }
        }
    }

    companion object
}
