/*
 * Builds requests for three server paths and sends each through one private send helper. Every id
 * list goes as a JSON array string. send looks up the HTTP client, points the request at the base
 * URL from the config service, and parses the string body into the requested response class. The
 * caller's callback gets the parsed object or an error. A missing client fails with code -1 and an
 * unparseable body with code -2.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.home.server.bean.NavigatorListResponse
import com.alibaba.taurus.home.server.bean.TotalNavigator
import com.alibaba.taurus.navigator.bean.NavigatorBadgeData

/** The navigator's server calls: the user's list, saving its order, and web-app badges. */
class NavigatorRemoteApi {

    /**
     * The server returns both levels in a NavigatorListResponse, and the result goes to the
     * NetworkCallback's onSuccess or onError.
     */
    fun loadNavigatorList(
        defaultNavigationItemIds: List<String>,
        extendNavigationItemIds: List<String>,
        callback: NetworkCallback<NavigatorListResponse>
    ) {
        send(NetworkRequest.Builder().path(PATH_LOAD)
            .param("defaultNavigationItemIds", JSON.toJSONString(defaultNavigationItemIds))
            .param("extendNavigationItemIds", JSON.toJSONString(extendNavigationItemIds)),
            NavigatorListResponse::class.java,
            { callback.onSuccess(it) }, { callback.onError(it) })
    }

    /**
     * The saved order is two id lists, with the fixed ids sent as the default ones and the expand
     * ids as the extend ones.
     */
    fun updateNavigatorList(fixedIdList: List<String>, expandIdList: List<String>, callback: Callback2<TotalNavigator>) {
        send(NetworkRequest.Builder().path(PATH_UPDATE)
            .param("defaultNavigationItemIds", JSON.toJSONString(fixedIdList))
            .param("extendNavigationItemIds", JSON.toJSONString(expandIdList)),
            TotalNavigator::class.java,
            { callback.onSuccess(it) }, { callback.onError(it) })
    }

    fun loadAppBadgeList(appIdList: List<String>, callback: Callback2<NavigatorBadgeData>) {
        send(NetworkRequest.Builder().path(PATH_BADGE).param("appIds", JSON.toJSONString(appIdList)),
            NavigatorBadgeData::class.java,
            { callback.onSuccess(it) }, { callback.onError(it) })
    }

    /**
     * The caller's callback is wrapped in two lambdas, so send never needs to know which callback
     * type it serves.
     */
    private fun <T> send(
        builder: NetworkRequest.Builder,
        type: Class<T>,
        onSuccess: (T?) -> Unit,
        onError: (CallbackError) -> Unit
    ) {
        val client = ServiceLocator2.getService(HttpClient::class.java)
        if (client == null) {
            onError(CallbackError("-1", "no HttpClient"))
            return
        }
        // A missing config service or env config leaves baseUrl null, and that null is passed to
        // the builder as it is.
        val baseUrl = ServiceLocator2.getService(ConfigService::class.java)?.envConfig?.getBaseUrl(2)
        client.sendRequest(builder.baseUrl(baseUrl).build(), CallbackWrapper(object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                // The return inside catch leaves onSuccess, so a body that fails to parse reaches
                // only onError and never onSuccess.
                val result = try {
                    JSON.parseObject(data, type)
                } catch (e: Exception) {
                    onError(CallbackError("-2", "bad response: ${e.message}"))
                    return
                }
                onSuccess(result)
            }

            // A null error from the transport is replaced, so the caller's onError gets a
            // CallbackError from this path and not null.
            override fun onError(error: CallbackError?) {
                onError(error ?: CallbackError("-1", "unknown error"))
            }
        }))
    }

    companion object {
        const val PATH_LOAD = "/NavigationService/getUserNavigation"
        const val PATH_UPDATE = "/NavigationService/saveUserNavigation"
        const val PATH_BADGE = "/NavigationService/getAppBadges"
    }
}
