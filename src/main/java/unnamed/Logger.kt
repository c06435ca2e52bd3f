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
}
