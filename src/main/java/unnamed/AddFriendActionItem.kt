/*
 * Defines the add-friend contact action with a fixed name, icon, priority 400 and code
 * addContactOption. Its handler runs a contact status check for the viewed account. When that
 * check's callback fires, it opens the send-request page with the account id, the contact label as
 * source, a cid from the launching Activity's intent and an optional warning message.
 */
package unnamed

import android.app.Activity

class AddFriendActionItem : ActionItem() {
    init {
        name = DinggovAppContext.getApplication().getString(R.string.user_add_friend)
        iconFont = DinggovAppContext.getApplication().getString(R.string.taurus_v2_icon_useradd_fill)
        priority = 400
        actionCode = "addContactOption"
        handler = object : ActionItem.ActionHandler {
            override fun execute(contactInfo: ContactInfo, actionItem: ActionItem) {
                // The warning is passed on only when it is present and not sensitive; otherwise
                // the extra is null.
                var domainWarningMsg: String? = null
                if (contactInfo.user.warningMsg != null
                    && contactInfo.user.warningMsg?.sensitive == false
                ) domainWarningMsg = contactInfo.user.warningMsg?.value
                // This holds the host Activity's Intent; any other context type leaves it, and so
                // cid, null.
                val fragment =
                    if (contactInfo.context is Activity) (contactInfo.context as Activity).intent else null
                val cid: String? = fragment?.getStringExtra("cid")
                ContactActions.checkContactStatus(
                    contactInfo.context,
                    contactInfo.user.vieweeAccountId,
                    object : ContactActions.ContactCallback {
                        override fun onCallback(viewUserId: String?) {
                            Router.getInstance()
                                .build("/contact/contact_send_request.html")
                                .withString("staffId", contactInfo.user.vieweeAccountId)
                                .withString("source", contactInfo.label)
                                .withString("cid", cid)
                                .withString("domainWarningMsg", domainWarningMsg)
                                .navigation()
                        }
                    })
            }
        }
    }
}
