// Replacement for the server's navigation service: keeps the user's saved navigator order and answers
// the navigator list and web-app badges from it.
package unnamed

import com.alibaba.fastjson.JSON

object NavigatorServer {
    private var saved: Pair<List<String>, List<String>>? = null

    /** Unread counts by app id, as the web apps would report them. */
    val badges = HashMap<String, Int>()

    private fun ids(params: Map<String, String>, key: String): List<String> =
        JSON.parseArray(params[key], String::class.java) ?: emptyList()

    private fun bean(fixed: List<String>, expand: List<String>): Map<String, Any> = mapOf(
        "defaultNavigationItems" to fixed.map { item(it) },
        "extendNavigationItems" to expand.map { item(it) },
        "forceReplace" to false
    )

    private fun item(id: String): Map<String, Any> = mapOf("id" to id, "itemName" to id, "enableDelete" to true)

    fun install() {
        LocalHttpClient.route(NavigatorRemoteApi.PATH_LOAD) { params ->
            val (fixed, expand) = saved
                ?: (ids(params, "defaultNavigationItemIds") to ids(params, "extendNavigationItemIds"))
            JSON.toJSONString(mapOf("navigationItem" to bean(fixed, expand)))
        }
        LocalHttpClient.route(NavigatorRemoteApi.PATH_UPDATE) { params ->
            val fixed = ids(params, "defaultNavigationItemIds")
            if (fixed.isEmpty()) {
                throw LocalHttpClient.ServerError("400", "the tab bar needs at least one item")
            }
            saved = fixed to ids(params, "extendNavigationItemIds")
            JSON.toJSONString(mapOf("navigationItem" to bean(fixed, saved!!.second)))
        }
        LocalHttpClient.route(NavigatorRemoteApi.PATH_BADGE) { params ->
            JSON.toJSONString(mapOf("badgeMap" to ids(params, "appIds").associateWith { badges[it] ?: 0 }))
        }
    }
}
