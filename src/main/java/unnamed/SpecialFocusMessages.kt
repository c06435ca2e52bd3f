/*
 * Takes the conversation's messages from the message service, filters them in memory and converts
 * the result for the callback.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Message

/** Local messages of the specially followed users in a conversation, newest first. */
object SpecialFocusMessages {
    @JvmStatic
    fun listMessages(cid: String, timestamp: Long, maxCount: Int, uids: List<String>, callback: Callback<MutableList<Message>>) {
        val service = ArkServiceLocator.getInstance().getMsgService()
            ?: return CallbackUtils.onException(callback, "400", "service is null")
        // Keeps messages strictly older than timestamp whose sender is in uids (a message without
        // a sender never matches), then keeps the newest maxCount of them.
        val found = service.getMessages(cid)
            .filter { it.createdAt < timestamp && it.sender?.uid in uids }
            .sortedByDescending { it.createdAt }
            .take(maxCount)
        CallbackUtils.onSuccess(callback, MessageConverter2.toMessages(found).toMutableList())
    }
}
