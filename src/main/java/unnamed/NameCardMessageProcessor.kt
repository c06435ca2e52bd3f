/*
 * Handles name-card messages of content type 600. getSummary finds the card's custom content,
 * either the message content itself or the first part of multi-part content, and formats its name
 * into a string resource; toListItem stores that summary with the reply flag, and createViewHolder
 * picks the holder by side.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_namecard_msg_processor")
class NameCardMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        return "NameCardMessageProcessorPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent() != null && message.messageContent().type() == 600
    }

    override fun getSummary(message: Message): String
    {
        // Stays null when the content is neither multi-part nor custom, which later yields an
        // empty name.
        var namecard: MessageContent.CustomMessageContent? = null
        val content = message.messageContent()
        // A card is multi-part content whose first part must be custom content, or the cast
        // throws (an empty list throws on index 0); a card sent alone is that custom content.
        if (content is MessageContent.MultiMessageContent)
        {
            namecard = content.contents()[0] as MessageContent.CustomMessageContent
        }
        else if (content is MessageContent.CustomMessageContent)
        {
            namecard = content
        }
        // Gets resources through DingtalkBase where the other processors use AppContextHolder. The
        // name from the extension map is the only format argument; a missing card, extension map
        // or name entry substitutes an empty string, so a tip is still returned.
        return DingtalkBase.getInstance().application.resources.getString(AppResources.Str.dt_im_trans_to_multiple_namecard_tip, namecard?.extension?.get("name") ?: "")
    }

    override fun toListItem(message: Message): ChatListItem
    {
        val item = ChatListItem()
        item.summary = getSummary(message)
        item.canReply = canReply(message)
        return item
    }

    override fun createViewHolder(msgDisplayType: MsgDisplayType): ItemView
    {
        return if (msgDisplayType.isTo)
        {
            ToNameCardViewHolder()
        }
        else
        {
            FromNameCardViewHolder()
        }
    }
}
