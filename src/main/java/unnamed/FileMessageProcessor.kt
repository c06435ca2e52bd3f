/*
 * Turns messages whose content type is 6000 into chat-list entries and view holders: matches gates
 * on that type, getSummary builds the preview text that toListItem stores along with the reply
 * flag, and createViewHolder picks a sending-side or receiving-side holder from
 * msgDisplayType.isTo. getSummary casts the content without checking, so it relies on matches
 * having passed first.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_file_msg_processor")
class FileMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        return "FileMessageProcessorPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent() != null && message.messageContent().type() == 6000
    }

    override fun buildMenus(
        message: Message,
        menus: MutableList<MenuItem>
    ): MutableList<MenuItem> {
        // The list returned by super is ignored; only changes super makes to menus in place reach
        // the caller, who gets back the same list object.
        super.buildMenus(message, menus)
        return menus
    }

    override fun getSummary(message: Message): String
    {
        // Throws ClassCastException if the content is not custom content; a missing f_name entry
        // yields null.
        val messageContent = message.messageContent() as MessageContent.CustomMessageContent
        val filename = messageContent.extension().get("f_name") as String?
        var summary = MessagePreparer.getTypeSummary(message.messageContent().type())
        if (!TextUtils.isEmpty(filename))
        {
            // No separator is added: a type summary S and filename report.pdf give S followed
            // directly by report.pdf, while a null or empty name leaves S alone.
            summary = summary + filename
        }
        return summary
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
            ToFileViewHolder()
        }
        else
        {
            FromFileViewHolder()
        }
    }
}
