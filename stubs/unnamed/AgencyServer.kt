// Replacement for the server's calendar agency service (/calendar/agent/..., /calendar/operationRecord/...), in
// memory: the user's agents by authority type, the readers of the user's calendar, the principals whose
// agency the user applied for (granted at once), and each calendar's operation log.
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.todo.model.agency.AgencyRecord
import com.alibaba.taurus.todo.model.agency.Principal
import com.alibaba.taurus.todo.model.agency.ScheduleLog
import com.alibaba.taurus.todo.model.agency.ScheduleLogs

object AgencyServer {
    val records = LinkedHashMap<String, AgencyRecord>()
    val readers = mutableListOf<Principal>()

    /** Principals by authority type. */
    val principals = LinkedHashMap<String, MutableList<Principal>>()

    /** Operation log entries by calendar id. */
    val logs = HashMap<String, MutableList<ScheduleLog>>()

    private fun required(params: Map<String, String>, key: String): String =
        params[key].takeUnless { it.isNullOrEmpty() } ?: throw LocalHttpClient.ServerError("400", "$key is required")

    private fun principalsOf(json: String?): List<Principal> = JSON.parseArray(json ?: "[]", Principal::class.java) ?: emptyList()

    fun install() {
        LocalHttpClient.route("/calendar/operationRecord/getCalendarLog") { params ->
            JSON.toJSONString(ScheduleLogs().apply { logs = this@AgencyServer.logs[required(params, "calendarId")].orEmpty(); hasMore = false })
        }
        LocalHttpClient.route("/calendar/agent/applyForAgency") { params ->
            val principal = JSON.parseObject(required(params, "principal"), Principal::class.java)
            principals.getOrPut(required(params, "authorityType")) { mutableListOf() }.add(principal)
            "true"
        }
        LocalHttpClient.route("/calendar/agent/setMyAgent") { params ->
            val type = required(params, "authorityType")
            records[type] = AgencyRecord().apply {
                authorityType = type
                authorityOpenFlag = params["authorityOpenFlag"].toBoolean()
                agents = principalsOf(params["agent"])
            }
            "{}"
        }
        LocalHttpClient.route("/calendar/agent/setMyCalendarReader") { params ->
            val removed = principalsOf(params["agentDel"]).map { it.userId }
            readers.removeAll { it.userId in removed }
            readers.addAll(principalsOf(params["agentAdd"]))
            "{}"
        }
        LocalHttpClient.route("/calendar/agent/getAgentAuthorityInfo") { JSON.toJSONString(records.values.toList()) }
        LocalHttpClient.route("/calendar/agent/getPrincipal") { params ->
            JSON.toJSONString(required(params, "authorities").split(',').flatMap { principals[it.trim()].orEmpty() })
        }
    }
}
