package unnamed

import android.content.Context
import com.alibaba.taurus.user.interfaze.bean.PersonalTipsMessage

/** Checks with the contact server that a user may be reached before the profile acts on them. */
object ContactActions {
    interface ContactCallback {
        fun onCallback(value: String?)
    }

    /** Hands on the account id when the server lets the viewer reach it. */
    @JvmStatic
    fun checkContactStatus(context: Context, accountId: String?, callback: ContactCallback) {
        if (ContactStatusServer.isReachable(accountId)) callback.onCallback(accountId)
    }

    /** Asks the phone number of an employee; server tips are posted as a PersonalTipsMessage first. */
    @JvmStatic
    fun checkContactStatus(context: Context, tenantId: String?, employeeCode: String?, callback: ContactCallback) {
        val answer = ContactStatusServer.queryPhone(tenantId, employeeCode) ?: return
        if (!answer.tips.isNullOrEmpty()) ServiceLocator2.post(PersonalTipsMessage(answer.tips))
        callback.onCallback(answer.phone)
    }
}
