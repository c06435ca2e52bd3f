/*
 * Sends one organisation query through the registered HTTP client and parses the body as a list of
 * Organization. A missing client fails at once with code -1, and a null userId is sent as an empty
 * string.
 */
package unnamed

import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.dinggov.foundation.network.NetworkRequest

/** Organisation queries of the contact server. */
object OrgApi {

    const val QUERY_ORGANIZATIONS = "/rpc/contact/queryOrganizations"

    /** The organisations under [orgCode] visible to [userId] (with its own node when [includeSelf]). */
    @JvmStatic
    fun queryOrganizations(userId: String?, orgCode: String, includeSelf: Boolean, callback: Callback2<List<Organization>>) {
        val client = ServiceLocator2.getService(HttpClient::class.java)
        if (client == null) {
            callback.onError(CallbackError("-1", "no http client"))
            return
        }
        val request = NetworkRequest.Builder().path(QUERY_ORGANIZATIONS)
            .param("userId", userId ?: "")
            .param("organizationCode", orgCode)
            .param("includeSelf", includeSelf.toString())
            .build()
        client.sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                // A null parse result becomes an empty list, so onSuccess never receives null.
                callback.onSuccess(JsonUtils.parseList(data, Organization::class.java) ?: emptyList())
            }

            override fun onError(error: CallbackError?) {
                // The transport's error, which may be null, is passed on unchanged.
                callback.onError(error)
            }
        })
    }
}
