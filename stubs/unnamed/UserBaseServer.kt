// Server side of the user and ACL calls (replacement, in memory): users by account id, their visibility,
// and the ACL answers (operations per target account, configs and full configs per code).
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.user.core.server.model.UserBaseBean
import com.alibaba.taurus.user.interfaze.model.UserVisibleModel

object UserBaseServer {
    private val users = LinkedHashMap<String, UserBaseBean>()
    private val hidden = HashSet<String>()
    private val operations = HashMap<String, MutableSet<String>>()
    private val configs = HashMap<String, Any?>()
    private val fullConfigs = HashMap<String, Map<String, Any?>>()

    @JvmStatic
    fun putUser(user: UserBaseBean) {
        users[user.accountId!!] = user
    }

    @JvmStatic
    fun hide(accountId: String) {
        hidden.add(accountId)
    }

    @JvmStatic
    fun allow(targetAccountId: String, operation: String) {
        operations.getOrPut(targetAccountId) { HashSet() }.add(operation)
    }

    @JvmStatic
    fun putConfig(code: String, value: Any?) {
        configs[code] = value
    }

    @JvmStatic
    fun putFullConfig(code: String, permissionResult: Boolean, noPermissionMessage: String?) {
        fullConfigs[code] = mapOf("permissionResult" to permissionResult, "noPermissionMessage" to noPermissionMessage)
    }

    @JvmStatic
    fun clear() {
        users.clear(); hidden.clear(); operations.clear(); configs.clear(); fullConfigs.clear()
    }

    /** A repeated parameter arrives as one value or as a JSON list. */
    private fun ids(value: String?): List<String> = when {
        value == null -> emptyList()
        value.startsWith("[") -> JSON.parseArray(value, String::class.java)
        else -> listOf(value)
    }

    fun install() {
        LocalHttpClient.route("/rpc/fusion/client/listGovSimpleUserByIds") { params ->
            JSON.toJSONString(mapOf("data" to ids(params["vieweeAccountIds"]).mapNotNull { users[it] }))
        }
        LocalHttpClient.route("/rpc/fusion/listSimpleVisibilityUserByIds") { params ->
            JSON.toJSONString(mapOf("data" to ids(params["vieweeAccountIds"]).mapNotNull { id ->
                users[id]?.let { u -> UserVisibleModel().apply { accountId = id; name = u.name; avatar = u.avatar; visible = id !in hidden } }
            }))
        }
        LocalHttpClient.route("/rpc/acl/checkOperation") { params ->
            val allowed = operations[params["targetAccountId"]].orEmpty()
            JSON.toJSONString(ids(params["operationList"]).associateWith { it in allowed })
        }
        LocalHttpClient.route("/rpc/acl/getConfig") { params ->
            JSON.toJSONString(mapOf("data" to ids(params["codes"]).filter { configs.containsKey(it) }.associateWith { configs[it]?.toString() }))
        }
        LocalHttpClient.route("/rpc/acl/getFullConfig") { params ->
            JSON.toJSONString(mapOf("data" to ids(params["codes"]).filter { fullConfigs.containsKey(it) }.associateWith { fullConfigs[it] }))
        }
    }
}
