package unnamed

import android.util.Log

/** The app's module logger: (module, tag, message[, cause]) lines to android.util.Log. */
object Logger3 {

    @JvmStatic
    fun debug(module: String?, tag: String?, msg: String?) {
        Log.d(module ?: "taurus", "[$tag] $msg")
    }

    @JvmStatic
    fun info(module: String?, tag: String?, msg: String?) {
        Log.i(module ?: "taurus", "[$tag] $msg")
    }

    @JvmStatic
    fun log(module: String?, tag: String?, msg: String?) {
        info(module, tag, msg)
    }

    @JvmStatic
    fun warn(module: String?, tag: String?, msg: String?) {
        Log.w(module ?: "taurus", "[$tag] $msg")
    }

    @JvmStatic
    @JvmOverloads
    fun error(module: String?, tag: String?, msg: String?, t: Throwable? = null) {
        Log.e(module ?: "taurus", "[$tag] $msg", t)
    }
}
