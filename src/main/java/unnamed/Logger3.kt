/*
 * Module-scoped logging: the module becomes the logcat tag, or "taurus" when null, and the tag
 * goes in brackets before the message. Each level method writes to logcat and then hands the same
 * text to Logger.keep, so these lines land in the general logger's trace beside its own. The first
 * such call also starts that trace. The many short and named variants only forward to debug, info
 * or error.
 */
package unnamed

import android.util.Log

/**
 * The app's module logger: (module, tag, message[, cause]) lines to android.util.Log and to the log
 * trace, which keeps them in the app's log folder ("Upload logs" sends it).
 */
object Logger3 {
    /**
     * The tag is always bracketed, even when null: tag "auth" with msg "done" gives "[auth] done",
     * and a null tag gives "[null] done".
     */
    private fun line(tag: String?, msg: String?) = "[$tag] $msg"

    /** Each line is also kept in the app's log folder, through the general logger's trace. */
    private fun keep(level: Char, module: String?, tag: String?, msg: String?, t: Throwable? = null) =
        Logger.keep(level, module, line(tag, msg), t)

    @JvmStatic
    @JvmOverloads
    fun verbose(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.v(module ?: "taurus", line(tag, msg), t)
        keep('V', module, tag, msg, t)
    }

    @JvmStatic
    fun debug(module: String?, tag: String?, msg: String?) {
        Log.d(module ?: "taurus", line(tag, msg))
        keep('D', module, tag, msg)
    }

    @JvmStatic
    fun d(module: String?, tag: String?, msg: String?) = debug(module, tag, msg)

    @JvmStatic
    fun info(module: String?, tag: String?, msg: String?) {
        Log.i(module ?: "taurus", line(tag, msg))
        keep('I', module, tag, msg)
    }

    @JvmStatic
    fun i(module: String?, tag: String?, msg: String?) = info(module, tag, msg)

    /**
     * logInfo and logEvent both write plain info lines; nothing sets an event apart.
     */
    @JvmStatic
    fun logInfo(module: String?, tag: String?, msg: String?) = info(module, tag, msg)

    @JvmStatic
    fun logEvent(module: String?, tag: String?, msg: String?) = info(module, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun log(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.i(module ?: "taurus", line(tag, msg), t)
        keep('I', module, tag, msg, t)
    }

    @JvmStatic
    fun warn(module: String?, tag: String?, msg: String?) {
        Log.w(module ?: "taurus", line(tag, msg))
        keep('W', module, tag, msg)
    }

    @JvmStatic
    fun w(module: String?, tag: String?, msg: String?) = warn(module, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun warning(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.w(module ?: "taurus", line(tag, msg), t)
        keep('W', module, tag, msg, t)
    }

    @JvmStatic
    @JvmOverloads
    fun error(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.e(module ?: "taurus", line(tag, msg), t)
        // Example: error("net", "auth", "failed", e) writes "[auth] failed" to logcat under tag
        // net, and "E/net [auth] failed" plus the stack trace to the trace's error stream.
        keep('E', module, tag, msg, t)
    }

    @JvmStatic
    @JvmOverloads
    fun e(module: String?, tag: String?, msg: String?, t: Throwable? = null) = error(module, tag, msg, t)

    @JvmStatic
    fun logError(module: String?, tag: String?, msg: String?, t: Throwable?) = error(module, tag, msg, t)

    @JvmStatic
    fun logThrowable(module: String?, tag: String?, msg: String?, t: Throwable?) = error(module, tag, msg, t)

    @JvmStatic
    fun exception(module: String?, tag: String?, msg: String?, t: Throwable?) = error(module, tag, msg, t)

    @JvmStatic
    fun errorWithCause(module: String?, tag: String?, msg: String?, t: Throwable?) = error(module, tag, msg, t)
}
