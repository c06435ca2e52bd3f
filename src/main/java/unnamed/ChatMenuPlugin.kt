package unnamed

import android.app.Activity
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** A plugin of the chat's long-press menu slot ("im_chat_menu_slot"): one entry and its action. */
abstract class ChatMenuPlugin {
    /** The entry for [message], or null when this plugin offers none. */
    abstract fun createMenu(activity: Activity, conversation: Conversation, message: Message): MenuItem?

    /** The action of an entry this plugin made, else null. */
    abstract fun createAction(menuObject: MenuItem): MenuAction?

    /** The key an entry of [type] is known by in the slot. */
    fun menuKeyOf(type: Int): String = "im_chat_menu_$type"

    /** Messages of supported conversations may be picked for multi-select. */
    open fun canSelectMessage(conversation: Conversation, message: Message): Boolean =
        MessageUtils.isMessageSupported(conversation, message)
}
