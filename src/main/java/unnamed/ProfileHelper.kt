/*
 * Builds action sheets for a profile value and asks the contact server for a work email. Both
 * sheets send item clicks ("call", "copy") to one NumberActionListener bound to the activity and
 * the value, with null passed as an empty string. The email lookup gets an HttpClient from
 * ServiceLocator2 and hands the caller's callback straight to the client, so the result arrives on
 * the caller's callback.
 */
package unnamed

import android.app.Activity
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem
import com.alibaba.taurus.user.kit.profile.form.impl.NumberActionListener

/** Profile value sheets (call and copy) and the work email lookup. */
object ProfileHelper {

    /** A sheet to call [value] or copy it. */
    @JvmStatic
    fun createCallAndCopySheet(activity: Activity, value: String?): TaurusActionSheet =
        TaurusActionSheet.Builder("profile_call_copy")
            .addItem(NormalActionItem.create("call", activity.getString(R.string.call_up)))
            .addItem(NormalActionItem.create("copy", activity.getString(R.string.profile_copy)))
            .setOnItemClickListener(NumberActionListener(activity, value ?: ""))
            .build()

    /** A sheet to copy [value]. */
    @JvmStatic
    fun createCopySheet(activity: Activity, value: String?): TaurusActionSheet =
        TaurusActionSheet.Builder("profile_copy")
            .addItem(NormalActionItem.create("copy", activity.getString(R.string.profile_copy)))
            .setOnItemClickListener(NumberActionListener(activity, value ?: ""))
            .build()

    /**
     * Request path of the work email lookup, relative to whatever base the client uses.
     */
    const val WORK_EMAIL = "/rpc/contact/getWorkEmail"

    /** The employee's work email in the organisation, from the contact server. */
    @JvmStatic
    fun fetchWorkEmail(tenantId: String, employeeCode: String, organizationCode: String, callback: Callback2<String?>) {
        val client = ServiceLocator2.getService(HttpClient::class.java)
        // No registered client: the callback gets error code "-1" at once and nothing is sent.
        if (client == null) {
            callback.onError(CallbackError("-1", "no http client"))
            return
        }
        // The three ids go as named parameters as given, with no check for empty values; the
        // request's result or error goes directly to callback.
        client.sendRequest(NetworkRequest.Builder().path(WORK_EMAIL)
            .param("tenantId", tenantId)
            .param("employeeCode", employeeCode)
            .param("organizationCode", organizationCode)
            .build(), callback)
    }
}
