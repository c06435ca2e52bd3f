/*
 * Offers a resend item of type 4 for messages whose status is OFFLINE, and maps type 4 to a
 * ResendAction; every other type maps to null.
 */
package unnamed

import android.app.Activity
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

@RegisterPlugin(description = "重发菜单", value = "im_chat_menu_resend_gb")
open class ResendMenuPlugin : ChatMenuPlugin() {

    override fun createMenu(activity: Activity, conversation: Conversation, message: Message): MenuItem? {
        // Combined messages are excluded even when they are offline, so only single offline
        // messages get a resend item.
        return if (Message.MessageStatus.OFFLINE == message.status() && !CombinedMessageUtils.isCombined(message)) {
            MenuItem(
                4,
                AppResources.Str.chat_menu_resend,
                null,
                MenuIcon(AppResources.Str.icon_send),
                false,
                menuKeyOf(4)
            )
        } else null
    }

    override fun createAction(menuObject: MenuItem): MenuAction? {
        return when (menuObject.type) {
            4 -> {
                ResendAction()
            }
            else -> {
                null
            }
        }
    }
}
