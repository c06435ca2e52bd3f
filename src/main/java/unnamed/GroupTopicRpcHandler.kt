/*
 * Dispatches group-topic RPC names by the parsed method. Emotion reply and recall are forwarded to
 * their /r/MessageBus paths with the caller's body, params and listener.
 */
package unnamed

class GroupTopicRpcHandler : RpcHandler {
    private val tag = "GroupTopicRcpHandler"
    private val prefix = "p"
    override fun handle(url: String, body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        when (MessageBusClient.parseMethod(url)) {
            "getTopic" -> {}
            "getTopicEmotions" -> {}
            "emotionReply" -> replyEmotion(body, params, listener)
            "emotionRecall" -> recallEmotion(body, params, listener)
            else -> ImLogger.logError(tag, "unknown method: " + MessageBusClient.parseMethod(url))
        }
    }
    private fun replyEmotion(body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        MessageBusClient.send("/r/MessageBus/emotionReply", body, params, listener)
    }
    private fun recallEmotion(body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        MessageBusClient.send("/r/MessageBus/emotionRecall", body, params, listener)
    }

    companion object
}
