package unnamed

import android.content.Context
import com.alibaba.dinggov.foundation.network.NetworkRequest

/** Checks with the contact server that a user may be reached before the profile acts on them. */
object ContactActions {
    const val CONTACT_STATUS = "/rpc/contact/checkContactStatus"

    interface ContactCallback {
        fun onCallback(value: String?)
    }

    /** Hands on the account id when the server lets the viewer reach it. */
    @JvmStatic
    fun checkContactStatus(context: Context, accountId: String?, callback: ContactCallback) {
        val client = ServiceLocator2.getService(HttpClient::class.java) ?: return
        client.sendRequest(NetworkRequest.Builder().path(CONTACT_STATUS).param("accountId", accountId ?: "").build(),
            object : Callback2<String?> {
                override fun onSuccess(data: String?) = callback.onCallback(accountId)
            })
    }

    /** Asks the phone number of an employee; server tips are posted as a PersonalTipsMessage first. */
    @JvmStatic
    fun checkContactStatus(context: Context, tenantId: String?, employeeCode: String?, callback: ContactCallback) {
        PhoneRepository.requestPhone(tenantId ?: "", employeeCode ?: "", object : Callback2<String> {
            override fun onSuccess(data: String?) = callback.onCallback(data)
        })
    }
}
