/*
 * Handles messages with content type 1 that were not created by the system; system-created ones
 * are not handled. The summary is the raw text. The chat list item is text built by
 * SessionResManager with the @ open ids and custom role ids, at a pixel size taken from a 17sp
 * dimension. Forwarding and replies are always allowed, layout and view follow the message's
 * direction, and menus are returned as the base class builds them.
 */
package unnamed

import android.app.Application
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_text_msg_processor")
class TextMessageProcessor : BaseMessageProcessor() {

    override fun canHandle(message: Message): Boolean {
        return if (message.messageContent() != null) {
            // Both the type and the creator must match; a message with null content returns false.
            message.messageContent().type() == 1 &&
                    message.creatorType() != Message.CreatorType.SYSTEM
        } else {
            false
        }
    }

    override fun getSummary(message: Message): String {
        val textContent =
            message.messageContent() as
                    MessageContent.TextContent
        // Unlike the list item, the summary is plain text, with no @ mention data applied.
        val text = textContent.text()
        return text
    }

    override fun buildChatListItem(message: Message): ChatListItem {
        val crl = ChatListItem()
        val application: Application = AppContextHolder.getApplication()
        // The same pixel size is passed for both size arguments of buildText.
        val dimensionPixelSize = application.resources
            .getDimensionPixelSize(AppResources.Dimen.text_size_17_in_sp)
        // The cast throws ClassCastException when the content is not TextContent.
        val textContent =
            message.messageContent() as
                    MessageContent.TextContent
        val oldsqq = SessionResManager.getInstance().buildText(
            textContent,
            dimensionPixelSize.toFloat(),
            dimensionPixelSize.toFloat(),
            message.atOpenIds(),
            message.atCustomRoleIds()
        )
        crl.oldSQQ = oldsqq
        // canReply comes from the base class.
        crl.isReplyAuthority = canReply(message)
        return crl
    }

    override fun createItemView(type: MsgDisplayType): ItemView {
        return if (type.isTo) TextToView() else TextFromView()
    }

    override fun isForwardable(message: Message?): Boolean {
        return true
    }

    override fun isReplyAllowed(message: Message?): Boolean {
        return true
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem> {
        super.buildMenus(message, menus)
        return menus
    }

    override fun getLayoutRes(message: Message?): Int {
        // The message, which may be null, is passed to isToMessage as it is; only outgoing
        // messages get the "to" layout.
        val resId = if (MessageUtils.isToMessage(message)) {
            AppResources.Layout.chatting_item_to_text

        } else {
            AppResources.Layout.chatting_item_from_text
        }
        return resId
    }

    override fun getPluginName(): String {
        return "TextMessageProcessorPlugin"
    }

    companion object
}
