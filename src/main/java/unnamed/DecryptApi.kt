/*
 * Asks the server to reveal one protected employee property. The three public methods only choose
 * the property code and whether an organization goes along. decrypt posts the request to the
 * DECRYPT path through the HttpClient from ServiceLocator2. The server's string or error is then
 * handed straight to the caller's callback.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

/** Reveals an employee's protected profile values (position email, short number, ID card) from the server. */
object DecryptApi {

    const val DECRYPT = "/rpc/contact/decryptProperty"

    @JvmStatic
    fun decryptPosEmail(tenantId: String?, employeeCode: String?, organizationCode: String?, callback: Callback2<String>) =
        decrypt("govEmpPosEmail", tenantId, employeeCode, organizationCode, callback)

    /**
     * Short-number and ID-card requests carry no organization, which is then sent as an empty
     * string.
     */
    @JvmStatic
    fun decryptCellPhoneShortNo(tenantId: String?, employeeCode: String?, callback: Callback2<String>) =
        decrypt("govEmpCellPhoneShortNo", tenantId, employeeCode, null, callback)

    @JvmStatic
    fun decryptIdentityCardNo(tenantId: String?, employeeCode: String?, callback: Callback2<String>) =
        decrypt("govEmpIdentityCardNo", tenantId, employeeCode, null, callback)

    private fun decrypt(propertyCode: String, tenantId: String?, employeeCode: String?, organizationCode: String?, callback: Callback2<String>) {
        // With no HttpClient registered, the caller gets error "-1" and no request is made.
        val client = ServiceLocator2.getService(HttpClient::class.java)
        if (client == null) {
            callback.onError(CallbackError("-1", "no http client"))
            return
        }
        // Null tenant, employee or organization codes are sent as empty strings, so all four
        // parameters are always present.
        client.sendRequest(NetworkRequest.Builder().path(DECRYPT)
            .param("propertyCode", propertyCode)
            .param("tenantId", tenantId ?: "")
            .param("employeeCode", employeeCode ?: "")
            .param("organizationCode", organizationCode ?: "")
            .build(), object : Callback2<String?> {
            // The inner callback accepts a nullable string and forwards it unchanged, so a null
            // reply reaches the caller's onSuccess as null.
            override fun onSuccess(data: String?) {
                callback.onSuccess(data)
            }

            override fun onError(error: CallbackError?) {
                callback.onError(error)
            }
        })
    }
}
