/*
 * Handles text where the link is only part of the message. It sends a normal text message carrying
 * a linkCardInfo JSON extension, first with just the links, then rewritten with title, content and
 * image once the card is fetched.
 */
package unnamed

import com.alibaba.android.dingtalkim.link.linkcardv2.model.LinkCardObject
import com.alibaba.android.dingtalkim.link.linkcardv2.model.MixTextLinkCardObject
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.message.MessageBuilderParam

/**
 * 卡片信息 内联文本消息
 *
 */
class MixTextLinkConverter : LinkMessageConverter() {
    /**
     * Matches exactly the texts PureLinkConverter rejects.
     */
    override fun matches(text: String, linkSpec: LinkSpec): Boolean {
        return !matchesSpec(text, linkSpec)
    }

    override fun buildMessage(messageBuilderParam: MessageBuilderParam, linkSpec: LinkSpec, extensions: MutableMap<String, String>?, chatMessageSender: MessageSender): Message {
        // A given map is written into directly, so the caller sees the added entry. A null map is
        // replaced by a new LinkedHashMap.
        val ext: MutableMap<String, String> = extensions ?: LinkedHashMap()
        val mixTextObj = MixTextLinkCardObject()
        mixTextObj.sourceLink = linkSpec.sourceLink
        mixTextObj.link = linkSpec.link
        // A null JSON string is stored as an empty value.
        ext["linkCardInfo"] = mixTextObj.toJsonString() ?: ""
        return chatMessageSender.buildTextMessage(messageBuilderParam, ext)
    }

    /**
     * Only text messages are updated. A null card leaves the link-only extension from buildMessage
     * in place, and the message is still sent afterwards.
     */
    override fun updateMessage(message: Message, linkSpec: LinkSpec, cardObject: LinkCardObject?) {
        val content = message.messageContent()
        if (content !is MessageContent.TextContent) {
            return
        }
        cardObject?.let { obj ->
            val linkCardObject = MixTextLinkCardObject()
            linkCardObject.title = obj.title
            linkCardObject.content = obj.content
            linkCardObject.imgUrl = obj.imgUrl
            linkCardObject.sourceLink = linkSpec.sourceLink
            linkCardObject.link = linkSpec.link
            message.updateLocalExtension("linkCardInfo", linkCardObject.toJsonString())
        }
    }

    override fun sendMessage(messageSender: MessageSender, msg: Message) {
        messageSender.send(msg, false)
    }


}
