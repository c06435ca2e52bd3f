/*
 * Sends info and error lines to Logger3 under the fixed "Notification" module through one shared
 * instance, which Java reaches as a static field.
 */
package unnamed

/** The notification module's log lines. */
class NotificationLogger private constructor() {

    fun logInfo(tag: String, msg: String) {
        Logger3.info("Notification", tag, msg)
    }

    fun logException(tag: String, msg: String, t: Throwable?) {
        Logger3.error("Notification", tag, msg, t)
    }

    companion object {
        @JvmField
        val instance = NotificationLogger()
    }
}
