/*
 * Defines the call action. From construction on, it listens for personal tip messages and keeps
 * the latest non-empty one. Executing it logs an analytics event, runs a contact status check by
 * tenant id and employee code, and treats the callback's string as the phone number. With a
 * pending tip it first shows a dialog whose confirm button dials; otherwise it dials at once.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import com.alibaba.dinggov.ui.components.MyAlertDialog
import com.alibaba.taurus.user.interfaze.bean.PersonalTipsMessage

class CallActionItem : ActionItem() {

    /**
     * Shared between the event listener and the handler; empty means no tip is pending.
     */
    private var tips = ""
    private val listener =
        EventListener<PersonalTipsMessage> { event: PersonalTipsMessage ->
            if (!TextUtils.isEmpty(event.responseTips)) {
                tips = event.responseTips!!
            }
        }

    private fun initTips() {
        ServiceLocator2.subscribe(
            PersonalTipsMessage::class.java, listener
        )
    }

    fun showTipsDialog(
        contactInfo: ContactInfo,
        tips: String?, phoneNumber: String?
    ) {
        // Clears the field so each tip is shown once; the parameter still holds the message for
        // this dialog.
        this.tips = ""
        // Requires contactInfo.context to be an Activity; the cast throws otherwise.
        val context = contactInfo.context as Activity
        val dialog = MyAlertDialog.Builder(context).setMessage(
            tips
        )
            .setPositiveButton(
                R.string.taurus_user_know_tips
            ) { _: DialogInterface?, _: Int ->
                dialTo(
                    contactInfo,
                    phoneNumber
                )
            }
        dialog.show()
    }

    private fun dialTo(contactInfo: ContactInfo, phoneNumber: String?) {
        val context = contactInfo.context as Activity
        PhoneDialer.dial(context, phoneNumber)
    }

    /**
     * Runs after the property initializers above, so listener already exists when initTips
     * subscribes it.
     */
    init {
        initTips()
        name = DinggovAppContext.getApplication().getString(R.string.call_up)
        iconFont = DinggovAppContext.getApplication().getString(R.string.taurus_v2_icon_phoneanswer_fill)
        priority = 200
        actionCode = "callPhoneOption"
        handler = object : ActionItem.ActionHandler {
            override fun execute(contactInfo: ContactInfo, actionItem: ActionItem) {
                Analytics.getInstance().logEvent("User_Detail", "Button-call")
                ContactActions.checkContactStatus(
                    contactInfo.context,
                    contactInfo.user.vieweeTenantId,
                    contactInfo.user.vieweeEmployeeCode,
                    object : ContactActions.ContactCallback {
                        override fun onCallback(s: String?) {
                            if (!TextUtils.isEmpty(tips)) {
                                showTipsDialog(contactInfo, tips, s)
                            } else {
                                dialTo(contactInfo, s)
                            }

                        }

                    })
            }
        }
    }
}
