// Replacement for the server's DING service (/ding/...): DINGs kept in memory with their read
// scenes; lists come newest first for "down" and oldest first for "up".
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.im.base.model.ding.DingListModel
import com.alibaba.taurus.im.base.model.ding.DingModel
import com.alibaba.taurus.im.base.model.ding.DingSendModel

object DingServer {
    val dings = mutableListOf<DingModel>()

    /** (msgId, scene) of each markRead so far. */
    val reads = mutableListOf<Pair<String, String>>()

    private fun find(params: Map<String, String>): DingModel =
        dings.firstOrNull { it.msgId == params["msgId"] } ?: throw LocalHttpClient.ServerError("404", "no such DING")

    fun install() {
        LocalHttpClient.route("/ding/send") { params ->
            val model = JSON.parseObject(params["model"], DingSendModel::class.java)
            if (model == null || model.receivers.isNullOrEmpty()) throw LocalHttpClient.ServerError("400", "receivers are required")
            dings.add(DingModel().apply {
                msgId = "ding-${dings.size + 1}"
                receivers = model.receivers
                text = model.text
                type = model.type
                createdAt = System.currentTimeMillis()
            })
            "true"
        }
        LocalHttpClient.route("/ding/markRead") { params ->
            find(params)
            reads.add(params["msgId"]!! to (params["scene"] ?: ""))
            "true"
        }
        LocalHttpClient.route("/ding/list") { params ->
            val list = if (params["direction"] == "up") dings.toList() else dings.reversed()
            JSON.toJSONString(DingListModel().apply { dings = list; hasMore = false })
        }
        LocalHttpClient.route("/ding/get") { params -> JSON.toJSONString(find(params)) }
        LocalHttpClient.route("/ding/confirm") { params -> find(params).confirmed = true; "true" }
        LocalHttpClient.route("/ding/revoke") { params -> find(params).revoked = true; "true" }
        LocalHttpClient.route("/ding/delete") { params -> dings.remove(find(params)); "true" }
    }
}
