/*
 * Handles messages whose content type is 6002. The summary is the type's summary text followed by
 * the f_name extension, and chat list items reuse that summary. The view follows message
 * direction, and menus are returned as the base class builds them.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.adapter.message.content.CustomContentImpl

@RegisterPlugin("chat_message_space_folder_msg_processor")
class SpaceFolderMessageProcessor : BaseMessageProcessor() {
    override fun canHandle(message: Message): Boolean {
        return message.messageContent() != null && message.messageContent().type() == 6002
    }

    override fun getSummary(message: Message): String {
        // Casts to the concrete CustomContentImpl class, so any other content implementation
        // throws ClassCastException.
        val content = message.messageContent() as CustomContentImpl
        // A missing or empty f_name leaves the summary as the type text alone, and a value that is
        // not a String throws at this cast.
        val fileName = content.extension()["f_name"] as String?
        var summary = MessageSummaryUtils.typeSummary(message.messageContent().type())
        if (!TextUtils.isEmpty(fileName)) {
            summary += fileName
        }
        return summary
    }

    override fun buildChatListItem(message: Message): ChatListItem {
        val data = ChatListItem()
        data.oldSQQ = getSummary(message)
        data.isReplyAuthority = canReply(message)
        return data
    }

    override fun createItemView(type: MsgDisplayType): ItemView {
        return if (type.isTo) SpaceFolderToView() else SpaceFolderFromView()
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem> {
        super.buildMenus(message, menus)
        // Returns the caller's list after the base class has worked on it in place; the value
        // super returns is ignored.
        return menus
    }

    override fun getPluginName(): String {
        return "SpaceFolderMessageProcessorPlugin"
    }

    companion object
}
