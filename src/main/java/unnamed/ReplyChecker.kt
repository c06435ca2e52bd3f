package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Which messages may be quoted or copied, and the text a copy takes. */
object ReplyChecker {
    /** Content types that can be quoted: text, image, link, reply, file and space file. */
    private val REPLYABLE_TYPES = setOf(1, 2, 102, 1205, 6000, 6003)

    @JvmStatic
    fun canReply(message: Message?, extra: Any?): Boolean {
        val content = message?.messageContent() ?: return false
        return content.type() in REPLYABLE_TYPES && message.status() == Message.MessageStatus.SENT &&
            message.creatorType() != Message.CreatorType.SYSTEM && message.recallStatus() == 0
    }

    @JvmStatic
    fun getCopyText(message: Message?): String? = when (val content = message?.messageContent()) {
        is MessageContent.ReplyMessageContent -> content.replyText
        is MessageContent.TextContent -> content.text()
        else -> null
    }
}
