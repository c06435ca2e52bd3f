package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Kind checks of chat messages. */
object MessageUtils {
    /** Private extension key of a message's kind ("readReceipt", "ding", ...). */
    const val KEY_MSG_TYPE = "msgType"
    const val KEY_READ_RECEIPT_ENABLED = "readReceiptEnabled"

    /** Voice messages show who listened. */
    @JvmStatic
    fun isListening(message: Message?): Boolean = message?.messageContent() is MessageContent.AudioContent

    /** Rich-text articles show who read them. */
    @JvmStatic
    fun isTextArticle(message: Message?): Boolean = message?.messageContent() is MessageContent.RichTextMessageContent

    @JvmStatic
    fun isImage(message: Message?): Boolean = message?.messageContent() is MessageContent.ImageContent

    @JvmStatic
    fun isVideo(message: Message?): Boolean = message?.messageContent() is MessageContent.CommonVideoContent

    /** A message sent with a read receipt request. */
    @JvmStatic
    fun isReadReceipt(message: Message?): Boolean = message?.privateExtension(KEY_MSG_TYPE) == "readReceipt"

    /** Read receipts switched on for this message by its conversation. */
    @JvmStatic
    fun isReadReceiptEnabled(message: Message?): Boolean = message?.privateExtension(KEY_READ_RECEIPT_ENABLED) == "1"

    /** Sent by the signed-in user: drawn on the right ("to" side). */
    @JvmStatic
    fun isToMessage(message: Message?): Boolean = message != null && message.senderId() == AccountHolder.currentUserId()

    @JvmStatic
    fun isOutgoing(message: Message?): Boolean = isToMessage(message)

    /** Local extra holding the last text of a card message. */
    const val KEY_LAST_MSG = "last_msg"

    @JvmStatic
    fun getLastMsg(message: Message?): String? = message?.localExtras()?.get(KEY_LAST_MSG)?.takeIf { it.isNotEmpty() }
}
