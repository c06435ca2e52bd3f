/*
 * Chat menu plugin that offers a forward item of type 3 for a message and builds a ForwardAction
 * when an item of that type is chosen. createMenu supplies the item and createAction maps its type
 * back to the action, so both must use the same type number.
 */
package unnamed

import android.app.Activity
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

@RegisterPlugin(description = "转发菜单", value = "im_chat_menu_forward_gb")
open class ForwardMenuPlugin : ChatMenuPlugin() {

    override fun createMenu(activity: Activity, conversation: Conversation, message: Message): MenuItem? {
        val forwardable = MessageUtils.isForwardable(message)
        if (forwardable) {
            // A combined message that lists recalled messages gets no forward item, even though it
            // counts as forwardable.
            if (hasRecalledMessages(message)) {
                return null
            }

            return MenuItem(
                3,
                AppResources.Str.chat_menu_forward,
                null,
                MenuIcon(AppResources.Str.icon_transpond),
                false,
                menuKeyOf(3)
            )
        }
        return null
    }

    override fun createAction(menuObject: MenuItem): MenuAction? {
        return when (menuObject.type) {
            3 -> {
                ForwardAction()
            }
            else -> {
                null
            }
        }
    }

    private fun hasRecalledMessages(target: Message): Boolean {
        if (CombinedMessageUtils.isCombined(target)) {
            val combinedModel = CombinedMessageUtils.getCombinedModel(target)
            // Any other combined model type, or a message that is not combined, counts as having
            // no recalled messages.
            if (combinedModel is CombinedMsgModel) {
                return combinedModel.recalledMsgList.isNotEmpty()
            }
        }
        return false
    }

}
