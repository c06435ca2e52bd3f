/*
 * Turns a message into a MessagePreview of sender id, preview text and creation time; a null
 * message gives no preview.
 */
package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Builds a message's preview from its content. */
object PreviewBuilder {
    @JvmStatic
    fun build(message: Message?): MessagePreview? {
        if (message == null) return null
        val content = message.messageContent()
        // Text content previews its own text; other content, or none (passed as type 0), previews
        // MessagePreparer's summary for that type.
        val text = if (content is MessageContent.TextContent) content.text()
        else MessagePreparer.getTypeSummary(content?.type() ?: 0)
        return MessagePreview(message.senderId(), text, message.createdAt())
    }
}
