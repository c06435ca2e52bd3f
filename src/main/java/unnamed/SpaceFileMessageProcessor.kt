/*
 * Handles messages whose content type is 6003 or 6008. The summary is the type's summary text
 * followed by the content's fileName extension, and chat list items reuse that summary. Forwarding
 * is always allowed, and replies follow a config flag that defaults to true. Layout and view
 * follow the message's direction, and menus for messages not yet sent lose two restricted entries.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * 钉盘文件消息processor
 */
@RegisterPlugin("chat_message_space_file_msg_processor")
class SpaceFileMessageProcessor : BaseMessageProcessor() {

    override fun canHandle(message: Message): Boolean {
        return (message.messageContent() != null) && (message.messageContent().type() == 6003
                || message.messageContent().type() == 6008)
    }

    override fun getSummary(message: Message): String {
        // The cast throws ClassCastException when the content is not CustomMessageContent.
        val content = message.messageContent() as MessageContent.CustomMessageContent
        // A value that is not a String throws at this cast; a missing or empty name leaves the
        // summary as the type text alone.
        val fileName = content.extension()["fileName"] as String?
        var summary = MessageSummaryUtils.typeSummary(message.messageContent().type())
        if (!TextUtils.isEmpty(fileName)) {
            // The name is appended with no separator between it and the type text.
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
        return if (type.isTo) SpaceFileToView() else SpaceFileFromView()
    }

    override fun isForwardable(message: Message?): Boolean {
        return true
    }

    override fun isReplyAllowed(message: Message?): Boolean {
        return ConfigReader.getBoolean(AppResources.Str.enable_msg_reply, true)
    }

    override fun getLayoutRes(message: Message?): Int {
        // Outgoing messages use the "to" layout and all others use the "from" layout.
        return if (MessageUtils.isToMessage(message)) {
            AppResources.Layout.chatting_ding_item_to_space_file
        } else {
            AppResources.Layout.chatting_ding_item_from_space_file
        }
    }

    override fun getPluginName(): String {
        return "SpaceFileMessageProcessorPlugin"
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem> {
        super.buildMenus(message, menus)
        // This applies to any status other than SENT; sent messages get the list exactly as super
        // left it.
        return if (message.status() != Message.MessageStatus.SENT) {
            // Drops entries equal to unsentRestrictedItem and any entry sharing
            // unsentRestrictedIdItem's id, and returns a new list, so the caller's list stays as
            // super left it.
            menus.filter { menuItem -> menuItem != MenuConstants.unsentRestrictedItem && menuItem.id != MenuConstants.unsentRestrictedIdItem.id }.toMutableList()
        } else {
            menus
        }
    }

    companion object
}
