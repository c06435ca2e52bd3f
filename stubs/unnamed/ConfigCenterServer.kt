// Replacement for the config center's server side: the user's user_config flags, kept in memory,
// read by /configCenter/getUserConfig and set by /configCenter/updateUserConfig.
package unnamed

import com.alibaba.fastjson.JSON

object ConfigCenterServer {
    private val userConfig = LinkedHashMap<String, String>()

    /** The requests the server got, path and parameters, newest last. */
    val received = ArrayList<Pair<String, Map<String, String>>>()

    fun install() {
        LocalHttpClient.route("/configCenter/getUserConfig") { params ->
            received.add("/configCenter/getUserConfig" to params)
            JSON.toJSONString(mapOf("config" to synchronized(userConfig) { LinkedHashMap(userConfig) }))
        }
        LocalHttpClient.route("/configCenter/updateUserConfig") { params ->
            received.add("/configCenter/updateUserConfig" to params)
            if (params["namespace"] != "user_config") {
                throw LocalHttpClient.ServerError("400", "unknown namespace ${params["namespace"]}")
            }
            val key = params["key"] ?: throw LocalHttpClient.ServerError("400", "key missing")
            synchronized(userConfig) { userConfig[key] = params["val"] ?: "" }
            "{}"
        }
    }
}
