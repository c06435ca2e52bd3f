/*
 * Handles messages of content type 6005, which all summarise as the same chat-record string
 * whatever their content. Menus pass through from the base class, and the view holder follows
 * msgDisplayType.isTo.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_merge_forward_msg_processor")
class MergeForwardMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        return "MergeForwardMessageProcessorPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent().type() == 6005
    }

    override fun getSummary(message: Message): String
    {
        // Reads nothing from the message, so every such message gets an identical preview.
        return AppContextHolder.getApplication().resources.getString(AppResources.Str.dt_attachment_type_chat_record)
    }

    override fun buildMenus(
        message: Message,
        menus: MutableList<MenuItem>
    ): MutableList<MenuItem> {
        // super's result is discarded; the caller receives the list super changed in place.
        super.buildMenus(message, menus)
        return menus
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
            ToMergeForwardViewHolder()
        }
        else
        {
            FromMergeForwardViewHolder()
        }
    }
}
