// Replacement for the server's navigation service: keeps the user's saved navigator order and answers
// the navigator list (full items from its catalog) and web-app badges from it.
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object NavigatorServer {
    private var saved: Pair<List<String>, List<String>>? = null

    /** Unread counts by app id, as the web apps would report them. */
    val badges = HashMap<String, Int>()

    private fun ids(params: Map<String, String>, key: String): List<String> =
        JSON.parseArray(params[key], String::class.java) ?: emptyList()

    private fun bean(fixed: List<String>, expand: List<String>): Map<String, Any?> = mapOf(
        "defaultNavigationItems" to fixed.map { item(it) },
        "extendNavigationItems" to expand.map { item(it) },
        "forceReplace" to false
    )

    /**
     * The navigation items the server knows, by id, as the app's list files write them (name, type, url,
     * appId, ...): the tenant's default list (the one bundled with the app) and the ones added here.
     */
    val items = LinkedHashMap<String, JSONObject>()
    private var bundledRead = false

    private fun catalog(): Map<String, JSONObject> {
        if (!bundledRead) {
            bundledRead = true
            val json = AppContextHolder.getApp().assets.open("taurus/home/custom_navigator.json").bufferedReader().use { it.readText() }
            val list = JSON.parseObject(json, JSONObject::class.java)
            for (key in listOf("fixedData", "expandData")) {
                val array = list.getJSONArray(key)
                for (i in 0 until array.size) array.getJSONObject(i).let { items.putIfAbsent(it.getString("id"), it) }
            }
        }
        return items
    }

    /** An item as the server sends it; an id it does not know comes back bare. */
    private fun item(id: String): Map<String, Any?> {
        val known = catalog()[id] ?: return mapOf("id" to id, "itemName" to id, "enableDelete" to true)
        return mapOf(
            "id" to id,
            "itemName" to known.getString("name"),
            "itemIcon" to (known.getString("icon") ?: known.getString("iconUrl")),
            "openSchema" to mapOf("schemaType" to known.getString("type"),
                "schema" to mapOf("url" to known.getString("url"), "appId" to known.getString("appId"))),
            "enableDelete" to (known.getBoolean("deletable") ?: false),
            "deletableFromMainTab" to (known.getBoolean("deletableFromMainTab") ?: true),
            "needVpn" to if (known.getBoolean("needVPN") == true) 1 else 0,
            "defaultSelected" to (known.getBoolean("defaultSelected") ?: false)
        )
    }

    /** Forgets the saved order and the badges; the next load answers with the list the app sends. */
    fun clear() {
        saved = null
        badges.clear()
    }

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
