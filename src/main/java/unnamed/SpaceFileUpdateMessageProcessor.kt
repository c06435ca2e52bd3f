/*
 * Handles messages whose content type is 6004. The message's biz_custom_content extension is used
 * as both the summary and the chat list item text. The view follows message direction, and menus
 * are returned without the restricted item.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_space_file_update_msg_processor")
class SpaceFileUpdateMessageProcessor : BaseMessageProcessor() {

    override fun canHandle(message: Message): Boolean {
        return message.messageContent() != null && message.messageContent().type() == 6004
    }

    override fun getSummary(message: Message): String {
        // The value comes from the message's own extension, not the content's. A missing key gives
        // "", and a value that is not a String throws ClassCastException.
        return message.extension()["biz_custom_content"] as String? ?: ""
    }

    override fun buildChatListItem(message: Message): ChatListItem {
        val data = ChatListItem()
        data.oldSQQ = getSummary(message)
        data.isReplyAuthority = canReply(message)
        return data
    }

    override fun createItemView(type: MsgDisplayType): ItemView {
        return if (type.isTo) SpaceFileUpdateToView() else SpaceFileUpdateFromView()
    }

    override fun getPluginName(): String {
        return "SpaceFileUpdateMessageProcessorPlugin"
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem> {
        super.buildMenus(message, menus)
        // Removes every equal entry and returns a new list, so the caller's list keeps the entries
        // super left.
        return menus.filter { menuItem -> menuItem != MenuConstants.restrictedItem }
    }

    companion object
}
