// Stand-in for the analytics tracker: logs each event and keeps the recent ones in memory.
package unnamed

import android.util.Log

open class StatTracker {
    val events: MutableList<List<String?>> = java.util.Collections.synchronizedList(ArrayList())
    var user: Pair<String?, String?>? = null
        private set

    fun trackEvent(category: String, event: String, label: String?) {
        record(listOf(category, event, label))
    }

    fun trackEvent(category: String, event: String, code: String?, msg: String?) {
        record(listOf(category, event, code, msg))
    }

    fun track(category: String, event: String, extra: String?) {
        record(listOf(category, event, extra))
    }

    fun track(category: String, event: String, code: String?, msg: String?, fields: MutableMap<String, String>?) {
        record(listOf(category, event, code, msg, fields?.toString()))
    }

    fun trackError(page: String, event: String, code: String?, msg: String?, fields: MutableMap<String, String>?) {
        record(listOf("error", page, event, code, msg, fields?.toString()))
    }

    fun trackDuration(page: String, event: String, duration: Long, fields: MutableMap<String, String>?) {
        record(listOf("duration", page, event, duration.toString(), fields?.toString()))
    }

    fun trackCounts(page: String, event: String, counts: MutableMap<String, Long>, fields: MutableMap<String, String>?) {
        record(listOf("counts", page, event, counts.toString(), fields?.toString()))
    }

    fun trackSuccess(module: String?, point: String?, args: Map<String?, String?>?) {
        record(listOf("success", module, point, args?.toString()))
    }

    fun trackFail(module: String?, point: String?, code: String?, message: String?, args: Map<String?, String?>?) {
        record(listOf("fail", module, point, code, message, args?.toString()))
    }

    fun trackCount(module: String?, point: String?, count: Int, dims: Map<String, String>?) {
        record(listOf("count", module, point, count.toString(), dims?.toString()))
    }

    fun setUser(account: String?, accountId: String?) {
        user = account to accountId
    }

    private fun record(event: List<String?>) {
        Log.i("StatTracker", event.joinToString(","))
        events.add(event)
        if (events.size > 100) events.removeAt(0)
    }
}
