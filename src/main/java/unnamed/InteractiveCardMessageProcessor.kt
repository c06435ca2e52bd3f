/*
 * Handles messages of content type 2950 unless their creator type is SYSTEM, so system-created
 * messages of that type do not match here. The summary prefers the last-message text and falls
 * back to the per-type summary.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_interactivecard_msg_processor")
class InteractiveCardMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        return "InteractiveCardMessageProcessorPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent() != null && message.messageContent().type() == 2950 && message.creatorType() != Message.CreatorType.SYSTEM
    }

    override fun buildMenus(
        message: Message,
        menus: MutableList<MenuItem>
    ): MutableList<MenuItem> {
        // super's result is discarded; the caller receives the list that super changed in place.
        super.buildMenus(message, menus)
        return menus
    }

    override fun getSummary(message: Message): String
    {
        // Only a null from getLastMsg falls back to the type summary; an empty string is returned
        // as is.
        return MessageUtils.getLastMsg(message) ?: MessagePreparer.getTypeSummary(message.messageContent().type())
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
            ToCardViewHolder()
        }
        else
        {
            FromCardViewHolder()
        }
    }
}
