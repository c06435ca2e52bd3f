package unnamed

import android.app.Activity
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.taurus.user.interfaze.bean.PersonalTipsMessage

/**
 * A contact's real phone and short number from the contact server (the profile shows them masked).
 * Tips the server sends with a number are posted as a PersonalTipsMessage before the number is given.
 */
object PhoneRepository {

    const val CELL_PHONE = "/rpc/contact/getCellPhone"
    const val SHORT_PHONE = "/rpc/contact/getShortPhone"

    @JvmStatic
    fun requestPhone(tenantId: String, employeeCode: String, callback: Callback2<String>) =
        request(CELL_PHONE, tenantId, employeeCode, callback)

    @JvmStatic
    fun requestShortPhone(tenantId: String, employeeCode: String, callback: Callback2<String>) =
        request(SHORT_PHONE, tenantId, employeeCode, callback)

    /** Call and copy of the number with its area code. */
    @JvmStatic
    fun createActionSheet(activity: Activity, phone: String?, areaCode: String?): TaurusActionSheet =
        ProfileHelper.createCallAndCopySheet(activity, (areaCode ?: "") + (phone ?: ""))

    @JvmStatic
    fun createCopySheet(activity: Activity, text: String?): TaurusActionSheet = ProfileHelper.createCopySheet(activity, text)

    private fun request(path: String, tenantId: String, employeeCode: String, callback: Callback2<String>) {
        val client = ServiceLocator2.getService(HttpClient::class.java)
        if (client == null) {
            callback.onError(CallbackError("-1", "no http client"))
            return
        }
        client.sendRequest(NetworkRequest.Builder().path(path)
            .param("tenantId", tenantId)
            .param("employeeCode", employeeCode)
            .build(), object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                val answer = JsonUtils.parseObject(data)
                val tips = answer?.getString("tips")
                if (!tips.isNullOrEmpty()) {
                    ServiceLocator2.post(PersonalTipsMessage(tips))
                }
                callback.onSuccess(answer?.getString("phone"))
            }

            override fun onError(error: CallbackError?) {
                callback.onError(error)
            }
        })
    }
}
