/*
 * Handles any message whose content is VideoContent, whatever its type number, and gives all of
 * them one fixed localized summary. A switch chooses between new and legacy views, each split by
 * message direction. Replies follow a config flag that defaults to true, and menus are returned as
 * the base class builds them.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

@RegisterPlugin("chat_message_video_msg_processor")
class VideoMessageProcessor : BaseMessageProcessor() {
    override fun canHandle(message: Message): Boolean {
        // An is-check is false for null content, so a message with no content is not handled.
        if (message.messageContent() is MessageContent.VideoContent) {
            return true
        }
        return false
    }

    override fun getSummary(message: Message): String {
        val context = AppContextHolder.getApplication()
        // Every video gets the same text, with no data taken from the message.
        val summary = context.getString(AppResources.Str.ding_video_summary)
        return summary
    }

    override fun buildChatListItem(message: Message): ChatListItem {
        val crl = ChatListItem()
        crl.oldSQQ = getSummary(message)
        crl.isReplyAuthority = canReply(message)
        return crl
    }

    override fun createItemView(type: MsgDisplayType): ItemView {
        // The switch is read each time a view is created, so views made after a change use the new
        // setting.
        return if (ChatSwitches.isNewVideoViewEnabled()) {
            if (type.isTo) VideoToView() else VideoFromView()
        } else {
            // The cast covers whichever of the four views is chosen.
            if (type.isTo) VideoToViewLegacy() else VideoFromViewLegacy()
        } as ItemView
    }

    override fun isReplyAllowed(message: Message?): Boolean {
        return ConfigReader.getBoolean(AppResources.Str.enable_msg_reply, true)
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem> {
        super.buildMenus(message, menus)
        return menus
    }

    override fun getPluginName(): String {
        return "VideoMessageProcessorPlugin"
    }

    companion object
}
