package unnamed

/** Reports the app's metrics: errors, durations and counts of a page's events. */
interface MetricsService {
    fun reportError(page: String, event: String, errorCode: String, errorMsg: String, map: MutableMap<String, String>?)

    fun reportDuration(page: String, event: String, duration: Long, map: MutableMap<String, String>?)

    fun reportCounts(page: String, event: String, count: MutableMap<String, Long>, map: MutableMap<String, String>?)
}
