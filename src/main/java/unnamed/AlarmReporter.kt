/*
 * Turns an AlarmEvent into an Analytics record filed under the event's module with the type
 * "alarm".
 */
package unnamed

/** Reports alarms of the IM modules through Analytics. */
class AlarmReporter private constructor() {
    fun report(event: AlarmEvent) {
        // The code goes into the numeric map as a Long. The message joins the params as "message",
        // or "" when null; with Kotlin map plus, it replaces any params entry of that key.
        Analytics.getInstance().record(event.module, "alarm", mapOf("code" to event.code.toLong()),
            (event.params ?: emptyMap()) + ("message" to (event.message ?: "")))
    }

    companion object {
        private val INSTANCE = AlarmReporter()

        @JvmStatic
        fun getInstance(): AlarmReporter = INSTANCE
    }
}
