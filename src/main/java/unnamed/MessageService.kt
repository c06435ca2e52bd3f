package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.adapter.MessageDelegate

/** Reads the messages a merged-forward card holds: the engine keeps them with the card. */
class MessageService private constructor() {
    companion object {
        private val INSTANCE = MessageService()

        @JvmStatic
        fun getInstance(): MessageService = INSTANCE
    }

    /** The card's messages in the engine's order, from [offset], at most [count]; null without an engine. */
    fun getMessages(cid: String, cardMsgId: Long, offset: Long, count: Int): List<Message>? {
        val service = ArkServiceLocator.getInstance().getMsgService() ?: return null
        return service.findMessage(cid, cardMsgId.toString())?.cardMessages.orEmpty()
            .drop(offset.toInt())
            .take(count)
            .map { MessageDelegate.createMessageDelegate(it) }
    }
}
