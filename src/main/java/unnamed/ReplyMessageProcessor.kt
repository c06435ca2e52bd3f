/*
 * Handles messages whose content type is 1205 as reply messages. Both the summary and the chat
 * list item are built by SessionResManager from the reply content, its @ open ids and custom role
 * ids, at a pixel size taken from a 17sp dimension. The item keeps the built text and the summary
 * is its string form. Replies are always allowed, the view follows message direction, and menus
 * lose the restricted item.
 */
package unnamed

import android.app.Application
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_reply_msg_processor")
class ReplyMessageProcessor : BaseMessageProcessor() {
    override fun canHandle(message: Message): Boolean {
        // A message with no content is never handled.
        return if (message.messageContent() != null) {
            message.messageContent().type() == 1205
        } else {
            false
        }
    }

    override fun getSummary(message: Message): String {
        val application: Application = AppContextHolder.getApplication()
        // The same pixel size is passed for both size arguments of buildText.
        val dimensionPixelSize = application.resources
            .getDimensionPixelSize(AppResources.Dimen.text_size_17_in_sp)
        // The cast assumes canHandle accepted the message; content of any other class throws
        // ClassCastException.
        val replyMessageContent = message.messageContent() as
                MessageContent.ReplyMessageContent
        val oldsqq = SessionResManager.getInstance().buildText(
            replyMessageContent,
            dimensionPixelSize.toFloat(),
            dimensionPixelSize.toFloat(),
            message.atOpenIds(),
            message.atCustomRoleIds()
        )
        return oldsqq.toString()
    }

    override fun buildChatListItem(message: Message): ChatListItem {
        val crl = ChatListItem()
        val application: Application = AppContextHolder.getApplication()
        val dimensionPixelSize = application.resources
            .getDimensionPixelSize(AppResources.Dimen.text_size_17_in_sp)
        val replyMessageContent = message.messageContent() as
                MessageContent.ReplyMessageContent
        val oldsqq = SessionResManager.getInstance().buildText(
            replyMessageContent,
            dimensionPixelSize.toFloat(),
            dimensionPixelSize.toFloat(),
            message.atOpenIds(),
            message.atCustomRoleIds()
        )
        // The item keeps the built text as it is, while getSummary returns only toString of it.
        crl.oldSQQ = oldsqq
        crl.isReplyAuthority = canReply(message)
        return crl
    }

    override fun createItemView(type: MsgDisplayType): ItemView {
        // Outgoing messages get the "to" view and incoming ones the "from" view.
        return if (type.isTo) ReplyTextToView() else ReplyTextFromView()
    }

    override fun isReplyAllowed(message: Message?): Boolean {
        return true
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem> {
        super.buildMenus(message, menus)
        // Changes the caller's list in place and removes only the first matching entry. The value
        // returned by super is ignored, so base changes count only if they are made on menus
        // itself.
        menus.remove(MenuConstants.restrictedItem)
        return menus
    }

    override fun getPluginName(): String {
        return "ReplyMessageProcessorPlugin"
    }

    companion object
}
