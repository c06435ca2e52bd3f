/*
 * Decides whether a chat message gets the multiple-choice menu item of type 6, and maps that type
 * to a MultiSelectAction. The checks in createMenu run in order and the first match wins, so an
 * earlier branch can grant the item where a later branch would refuse it.
 */
package unnamed

import android.app.Activity
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

@RegisterPlugin(description = "多选菜单", value = "im_chat_menu_more_gb")
open class MultiSelectMenuPlugin : ChatMenuPlugin() {

    override fun createMenu(activity: Activity, conversation: Conversation, message: Message): MenuItem? {
        if (MessageUtils.isMultiChoiceOnly(message)) {
            return MenuItem(
                6,
                AppResources.Str.message_multiple_choice,
                null,
                MenuIcon(AppResources.Str.icon_multiset),
                false,
                menuKeyOf(6)
            )
        } else if (conversation.tag() == 7L &&
            (message.messageContent().type() == 301 ||
                    message.messageContent().type() == 300)) {
            // Tag 7 conversations are refused in the next branch, so this branch lets content
            // types 300 and 301 through first: tag 7 with type 301 gets the item, while tag 7 with
            // type 1 gets null.
            return MenuItem(
                6,
                AppResources.Str.message_multiple_choice,
                null,
                MenuIcon(AppResources.Str.icon_multiset),
                false,
                menuKeyOf(6)
            )
        } else if (conversation.tag() == 4L || conversation.tag() == 7L ||
            conversation.tag() == 10L ||
            message.messageContent().type() == 201 ||
            message.messageContent().type() == 101 ||
            message.messageContent().type() == 2700 ||
            message.messageContent().type() == 2702 ||
            MessageUtils.isSystemMessage(message) ||
            (!canSelectMessage(conversation, message) && !ConversationHelper.canMultiSelect(conversation)) ||
            CombinedMessageUtils.isCombined(message) ||
            MessageUtils.isTemporaryMessage(message)) {
            // For the select checks, multi-select is refused only when canSelectMessage and
            // ConversationHelper.canMultiSelect both say no; if either one allows it, that check
            // does not block the item.
            return null
        } else {
            return MenuItem(
                6,
                AppResources.Str.message_multiple_choice,
                null,
                MenuIcon(AppResources.Str.icon_multiset),
                false,
                menuKeyOf(6)
            )
        }
    }

    override fun createAction(menuObject: MenuItem): MenuAction? {
        return when (menuObject.type) {
            6 -> {
                MultiSelectAction()
            }
            else -> {
                null
            }
        }
    }

}
