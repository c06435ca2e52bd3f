/*
 * Thin forwarders to logcat with no trace copy and no fallback tag: the tag passes through as
 * given, while a null msg becomes an empty message. The pairs d/debug and i/info write
 * identically, as do e, error and logError. @JvmOverloads lets Java callers leave out the cause.
 */
package unnamed

import android.util.Log

/** The app's short logger: tag and message[, cause] to logcat. */
object Logger4 {
    @JvmStatic
    fun d(tag: String?, msg: String?) { Log.d(tag, msg ?: "") }

    @JvmStatic
    fun debug(tag: String?, msg: String?) { Log.d(tag, msg ?: "") }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, t: Throwable? = null) { Log.i(tag, msg ?: "", t) }

    @JvmStatic
    fun info(tag: String?, msg: String?) { Log.i(tag, msg ?: "") }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String?, t: Throwable? = null) { Log.w(tag, msg ?: "", t) }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) { Log.e(tag, msg ?: "", t) }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, t: Throwable? = null) { Log.e(tag, msg ?: "", t) }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String?, msg: String?, t: Throwable? = null) { Log.e(tag, msg ?: "", t) }

    /**
     * The only variant whose cause must be passed, though it may be null.
     */
    @JvmStatic
    fun logException(tag: String?, msg: String?, t: Throwable?) { Log.e(tag, msg ?: "", t) }
}
