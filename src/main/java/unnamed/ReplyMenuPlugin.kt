/*
 * Offers the quote menu item of type 17 for a message, and maps that type to a ReplyAction.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

@RegisterPlugin(description = "回复菜单", value = "im_chat_menu_reply_gb")
open class ReplyMenuPlugin : ChatMenuPlugin() {

    override fun createMenu(activity: Activity, conversation: Conversation, message: Message): MenuItem? {
        // All three checks must hold: ReplyChecker allows the message, the conversation tag is not
        // 16, and the activity allows replies. An activity that is not a ChatMsgBaseActivity is
        // not asked and counts as allowing replies.
        if (ReplyChecker.canReply(message, null) && conversation.tag() != 16L &&
            (if (activity is ChatMsgBaseActivity) activity.isReplyEnabled() else true)
        ) {
            val menuItem = MenuItem(
                17,
                AppResources.Str.dt_im_message_quote,
                null,
                MenuIcon(AppResources.Str.icon_replymessage),
                false,
                menuKeyOf(17)
            )
            return menuItem
        }
        return null
    }

    override fun createAction(menuObject: MenuItem): MenuAction? {
        return when (menuObject.type) {
            17 -> {
                ReplyAction()
            }
            else -> {
                null
            }
        }
    }
}
