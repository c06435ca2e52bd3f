/*
 * Plugs audio messages into the chat list: it claims only messages whose content is audio content,
 * picks a sent or received item view from the display type, and builds list items whose summary is
 * one fixed localized string whatever the message holds.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

// 音频消息处理流程
@RegisterPlugin("chat_message_audio_msg_processor")
open class AudioMessageProcessor : BaseMessageProcessor() {
    override fun getPluginName(): String {
        return "AudioMessageProcessorPlugin"
    }

    override fun canProcess(message: Message): Boolean {
        return message.messageContent() is MessageContent.AudioContent
    }

    override fun createMessageView(msgDisplayType: MsgDisplayType): ItemView {
        return if (msgDisplayType.isTo) AudioToItemView() else AudioFromItemView()
    }

    override fun getSummaryText(message: Message): String {
        return AppContextHolder.get().getString(R.string.ding_audio_summary)
    }

    override fun buildItem(message: Message): ChatListItem {
        val item = ChatListItem()
        item.summary = getSummaryText(message)
        item.isReplyable = canReply(message)
        return item
    }

    /**
     * The base call edits builtInMenus in place and returns that same list, so returning
     * builtInMenus keeps the delete, forward and plugin-rule changes.
     */
    override fun buildMenus(message: Message, builtInMenus: MutableList<MenuObject>): List<MenuObject> {
        super.buildMenus(message, builtInMenus)

        return builtInMenus
    }

    companion object
}
