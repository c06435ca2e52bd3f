/*
 * Claims system-created messages whose cached thirdPartyDo object is a SystemLinkDo with type 9999
 * and style 100, and shows them with SystemView. The summary and list item text are the message's
 * text content, or empty when the content is not text. Replies are always refused.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.base.model.SystemLinkDo
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_system_msg_processor")
class SystemMessageProcessor : BaseMessageProcessor() {
    override fun canHandle(message: Message): Boolean {
        if (message.creatorType() == Message.CreatorType.SYSTEM) {
            // Reads from the message's memory cache, so a message with no cached object is not
            // handled.
            val tpd = message.getMemoryCache<Any?>("thirdPartyDo")
            if (tpd is SystemLinkDo) {
                val sld = tpd as SystemLinkDo
                if(sld.type == 9999 && sld.style == 100) {
                    // canHandle has a side effect: the handler runs every time a matching message
                    // is checked, including repeated checks of the same message.
                    SystemLinkHandler.handle(message, tpd)
                    return true
                }
            }
        }
        return false
    }

    override fun getSummary(message: Message): String {
        // Any content that is not TextContent, including null, gives an empty summary.
        return if(message.messageContent() is MessageContent.TextContent) {
            (message.messageContent() as MessageContent.TextContent).text()
        } else ""
    }

    override fun buildChatListItem(message: Message): ChatListItem {
        val crl = ChatListItem()
        // isReplyAuthority is not set here and keeps the ChatListItem default.
        crl.oldSQQ = getSummary(message)
        return crl
    }

    override fun createItemView(type: MsgDisplayType): ItemView {
        return SystemView()
    }

    override fun canReply(message: Message): Boolean {
        return false
    }

    override fun getPluginName(): String {
        return "SystemMessageProcessorPlugin"
    }

    companion object
}
