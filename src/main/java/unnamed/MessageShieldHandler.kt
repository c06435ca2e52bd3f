/*
 * Asks for confirmation before shielding a message. It shows a cancelable dialog, and only the
 * positive button sets the message_is_shield local extension to "1" and then runs the base
 * handler's action.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

class MessageShieldHandler : BaseMessageHandler() {


    override fun handle(activity: Context?, conversation: Conversation?, message: Message?, id: Long, menuActionContext: MenuActionContext?, item: MenuItem?) {
        // Nothing happens unless the context is an Activity and the message is non-null, because
        // the dialog is built on that Activity.
        if (activity != null && message != null && activity is Activity) {
            val context = activity
            val builder: DDAppCompatAlertDialog.Builder = DDAppCompatAlertDialog.Builder(context)
            // The message text is resolved through the app-wide context, not the passed Activity.
            builder.setMessage(DingtalkBase.getInstance().getContext()
                    .getString(AppResources.Str.dt_message_shield_actionsheet_title))
            builder.setPositiveButton(
                    AppResources.Str.dt_message_shield_tip,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        message.updateLocalExtension("message_is_shield",
                                1.toString())
                        // The base action runs only after the extension update has been called,
                        // and never if the user cancels.
                        super.handle(activity, conversation, message, id, menuActionContext, item)
                    })
            // Cancel uses a listener that does nothing, so dismissing the dialog leaves the
            // message unmarked.
            builder.setNegativeButton(AppResources.Str.cancel,
                    EmptyClickListener)
            builder.setCanceledOnTouchOutside(true).setCancelable(true).show()
        }
    }

    private object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }

    }

}
