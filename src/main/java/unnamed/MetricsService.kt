/*
 * Implementations supply the three abstract methods. The default methods only forward to them:
 * reportCounts without a map passes null, reportValue reports its value as a duration, and
 * reportAlarm reports an error.
 */
package unnamed

/** Reports the app's metrics: errors, durations and counts of a page's events. */
interface MetricsService {
    fun reportError(page: String, event: String, errorCode: String, errorMsg: String, map: MutableMap<String, String>?)

    fun reportDuration(page: String, event: String, duration: Long, map: MutableMap<String, String>?)

    fun reportCounts(page: String, event: String, count: MutableMap<String, Long>, map: MutableMap<String, String>?)

    fun reportCounts(page: String, event: String, count: MutableMap<String, Long>) = reportCounts(page, event, count, null)

    /**
     * For example, a value of 1500 reaches reportDuration as a duration of 1500 with a null map.
     */
    fun reportValue(page: String, event: String, value: Long) = reportDuration(page, event, value, null)

    fun reportAlarm(page: String, event: String, code: String, message: String, map: MutableMap<String, String>?) =
        reportError(page, event, code, message, map)
}
