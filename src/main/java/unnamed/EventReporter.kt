/*
 * Forwards error, duration and count metrics to the StatTracker found through ServiceLocator,
 * passing every argument unchanged. When no StatTracker is registered, each call does nothing.
 */
package unnamed

class EventReporter : MetricsService {
    override fun reportError(
        page: String, event: String, errorCode: String,
        errorMsg: String, map: MutableMap<String, String>?
    ) {
        // With ?. a missing tracker drops the report without an error, and map may be null.
        ServiceLocator.getService(StatTracker::class.java)?.trackError(
            page,
            event,
            errorCode,
            errorMsg,
            map
        )
    }

    override fun reportDuration(
        page: String,
        event: String,
        duration: Long,
        map: MutableMap<String, String>?
    ) {
        ServiceLocator.getService(StatTracker::class.java)?.trackDuration(
            page,
            event,
            duration,
            map
        )
    }

    override fun reportCounts(
        page: String,
        event: String,
        count: MutableMap<String, Long>,
        map: MutableMap<String, String>?
    ) {
        // count maps names to Long values and, unlike map, cannot be null.
        ServiceLocator.getService(StatTracker::class.java)?.trackCounts(
            page,
            event,
            count,
            map
        )
    }
}
