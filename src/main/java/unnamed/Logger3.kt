package unnamed

import android.util.Log

/** The app's module logger: (module, tag, message[, cause]) lines to android.util.Log. */
object Logger3 {
    private fun line(tag: String?, msg: String?) = "[$tag] $msg"

    @JvmStatic
    @JvmOverloads
    fun verbose(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.v(module ?: "taurus", line(tag, msg), t)
    }

    @JvmStatic
    fun debug(module: String?, tag: String?, msg: String?) {
        Log.d(module ?: "taurus", line(tag, msg))
    }

    @JvmStatic
    fun d(module: String?, tag: String?, msg: String?) = debug(module, tag, msg)

    @JvmStatic
    fun info(module: String?, tag: String?, msg: String?) {
        Log.i(module ?: "taurus", line(tag, msg))
    }

    @JvmStatic
    fun i(module: String?, tag: String?, msg: String?) = info(module, tag, msg)

    @JvmStatic
    fun logInfo(module: String?, tag: String?, msg: String?) = info(module, tag, msg)

    @JvmStatic
    fun logEvent(module: String?, tag: String?, msg: String?) = info(module, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun log(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.i(module ?: "taurus", line(tag, msg), t)
    }

    @JvmStatic
    fun warn(module: String?, tag: String?, msg: String?) {
        Log.w(module ?: "taurus", line(tag, msg))
    }

    @JvmStatic
    fun w(module: String?, tag: String?, msg: String?) = warn(module, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun warning(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.w(module ?: "taurus", line(tag, msg), t)
    }

    @JvmStatic
    @JvmOverloads
    fun error(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.e(module ?: "taurus", line(tag, msg), t)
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
