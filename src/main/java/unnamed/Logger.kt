package unnamed

import android.util.Log

/** General logger: (tag[, sub], message[, cause]) lines to android.util.Log. */
object Logger {
    @JvmStatic
    fun info(tag: String?, sub: String?, msg: String?) {
        Log.i(tag ?: "taurus", "[$sub] $msg")
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, sub: String?, msg: String?, t: Throwable? = null) {
        Log.e(tag ?: "taurus", "[$sub] $msg", t)
    }

    @JvmStatic
    fun warn(tag: String?, sub: String?, msg: String?) {
        Log.w(tag ?: "taurus", "[$sub] $msg")
    }

    @JvmStatic
    fun verbose(tag: String?, sub: String?, msg: String?) {
        Log.v(tag ?: "taurus", "[$sub] $msg")
    }

    @JvmStatic
    fun debug(tag: String?, sub: String?, msg: String?) {
        Log.d(tag ?: "taurus", "[$sub] $msg")
    }

    @JvmStatic
    fun exception(tag: String?, sub: String?, msg: String?, t: Throwable?) {
        error(tag, sub, msg, t)
    }
}
