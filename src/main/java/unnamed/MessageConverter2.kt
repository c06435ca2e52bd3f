/*
 * Converts engine send statuses, read statuses and messages into the IM SDK's types, and rebuilds
 * engine messages from wire models so that MessageDelegate can wrap them like any engine message.
 * The functions hold no state and do not depend on each other. A model's body is kept only when it
 * has text content or a custom part. Any other body becomes unknown-type content.
 */
package unnamed

import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgReadStatus
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageReceiver
import com.alibaba.wukong.im.adapter.MessageDelegate
import com.alibaba.wukong.im.adapter.message.`object`.MessageReceiverImpl
import com.alibaba.wukong.im.model.MessageModel

/** Converts engine messages, statuses and read lists into the IM SDK's types. */
object MessageConverter2 {

    /**
     * A null status and any status not listed below map to UNKNOWN.
     */
    @JvmStatic
    fun convertStatus(status: AIMMsgSendStatus?): Message.MessageStatus = when (status) {
        AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS -> Message.MessageStatus.SENT
        AIMMsgSendStatus.SEND_STATUS_SENDING, AIMMsgSendStatus.SEND_STATUS_CACHED -> Message.MessageStatus.SENDING
        // A failed send maps to OFFLINE, not to a failure status of its own.
        AIMMsgSendStatus.SEND_STATUS_SENT_FAIL -> Message.MessageStatus.OFFLINE
        else -> Message.MessageStatus.UNKNOWN
    }

    /** Read users first, then unread users. */
    @JvmStatic
    fun convertReceivers(status: AIMMsgReadStatus?): MutableList<MessageReceiver> {
        val result = ArrayList<MessageReceiver>()
        // A null status gives an empty list, never null.
        status ?: return result
        // No duplicates are removed, so a uid found in both readUids and unreadUids is added
        // twice, once as read and once as unread.
        status.readUids.forEach { result.add(MessageReceiverImpl(it, true)) }
        status.unreadUids.forEach { result.add(MessageReceiverImpl(it, false)) }
        return result
    }

    /**
     * Gives one delegate per engine message, in the same order.
     */
    @JvmStatic
    fun toMessages(list: List<AIMMessage>): List<Message> = list.map { MessageDelegate.createMessageDelegate(it) }

    /** Wire models (e.g. a quoted message) to messages: text and custom bodies are kept. */
    @JvmStatic
    fun convert(models: List<MessageModel?>): List<Message> = models.filterNotNull().map { model ->
        val body = model.content
        // Text wins when a body has both text and custom parts. A text part with null content
        // falls through to the custom check. Missing custom data becomes an empty byte array, and
        // other data is encoded as UTF-8, so "hé" gives 3 bytes.
        val content = when {
            body?.text?.content != null -> AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT,
                AIMMsgTextContent(body.text.content, null, null), null, null, null, null, null, null, null)
            body?.custom != null -> AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_CUSTOM, null, null, null, null, null,
                AIMMsgCustomContent(body.custom.type, (body.custom.data ?: "").toByteArray(Charsets.UTF_8), null, null, null), null, null)
            else -> AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_UNKNOW, null, null, null, null, null, null, null, null)
        }
        // The ids become strings, and the sender's second field is an empty string. The message is
        // marked as sent successfully with the user display style. The extension is copied into a
        // new HashMap, so later changes to the model's map do not reach this message.
        val aim = AIMMessage(model.cid, model.messageId.toString(), null, AIMUserId(model.senderId.toString(), ""), 0L,
            model.createdAt, 0, 0, null, true, model.extension?.let { HashMap(it) }, null, null, content,
            AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false, null,
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)
        // Null models were dropped above, so the result can be shorter than the input.
        MessageDelegate.createMessageDelegate(aim)
    }
}
