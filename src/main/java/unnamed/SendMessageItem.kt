/*
 * Defines the contact-detail "send message" action: its label, icon, priority 100 and action code.
 * Its handler checks the viewed user's send permission, records an analytics event, then opens a
 * conversation with that account while a progress dialog shows.
 */
package unnamed

import android.app.Activity
import android.content.Context

class SendMessageItem : ActionItem() {

    init {
        name = AppContextHolder.get().getString(AppResources.Str.send_msg)
        iconFont = AppContextHolder.get().getString(AppResources.Str.taurus_v2_icon_conversation_fill)
        priority = 100
        actionCode = "sendMsgOption"
        handler = object : ActionHandler {
            override fun execute(context: ContactInfo, actionItem: ActionItem) {
                if (canSendMessage(context)) {
                    Analytics.getInstance()
                        .track("User_Detail", "Button-sendmessage")
                    sendMessage(context.context, context.user.vieweeAccountId)
                }
            }

            fun canSendMessage(context: ContactInfo): Boolean {
                // A null user, null permission or null result all count as not allowed.
                return context.user?.opSendMessage?.result ?: false
            }
        }
    }

    /**
     * If no ImNavigator is registered, nothing happens and no dialog is shown. The context must be
     * an Activity, because it is cast before opening the conversation.
     */
    fun sendMessage(context: Context, accountId: String?) {
        val progressDialogHelper = ProgressDialogHelper()
        val navigator = ServiceLocator2.get(ImNavigator::class.java)
        navigator?.let {
            progressDialogHelper.show(context, null)
            val clicker = ArrayList<String?>(1)
            clicker.add(accountId)
            it.openConversationWithUsers(context as Activity, clicker, SendMessageCallback(progressDialogHelper))
        }
    }
}
