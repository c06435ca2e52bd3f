/*
 * Handles linked content of type 102. The summary starts from a share tip and appends a title or
 * an address depending on the extension map, the text and the title; reply permission comes from
 * configuration, and each view holder gets a true or false flag for its side.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_link_msg_processor")
class LinkMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        // This exact string, spelled Process rather than Processor, is also a key prefix in
        // MsgDisplayTypeRegistry, so both must change together.
        return "LinkMessageProcessPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent() != null && message.messageContent().type() == 102
    }

    override fun getSummary(message: Message): String
    {
        val messageContent = message.messageContent() as MessageContent.LinkedContent
        val title = messageContent.title()
        var summary = AppContextHolder.getApplication().getString(AppResources.Str.lst_msg_tip_share)
        // Only the string "1" selects the source branch; a missing value compares as not equal.
        val isSourceOne = messageContent.extension().get("source_from") as String? == "1"
        return if (isSourceOne)
        {
            // With text present, only a non-empty title is appended; with no text, the address is
            // appended instead, even if a title exists.
            if (!messageContent.text().isNullOrEmpty())
            {
                if (!title.isNullOrEmpty())
                {
                    summary += title
                }
            }
            else
            {
                val sourceUrl = messageContent.extension()["source_url"]
                // Example: source_url missing and url() returning u give the share tip followed
                // directly by u.
                summary += if (sourceUrl.isNullOrEmpty()) messageContent.url() else sourceUrl
            }
            summary
        }
        else
        {
            // Other sources give the tip plus the title, or the tip alone when the title is null
            // or empty.
            if (!title.isNullOrEmpty()) summary + title else summary
        }
    }

    override fun isReplyEnabled(message: Message?): Boolean
    {
        return ConfigReader.getBoolean(AppResources.Str.enable_msg_reply, true)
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
            ToLinkViewHolder(true)
        }
        else
        {
            FromLinkViewHolder(false)
        }
    }
}
