package unnamed

import android.util.Log

/** Tagged log lines to android.util.Log; `log` and `a` join their parts. */
object Logger2 {
    @JvmStatic
    fun log(tag: String?, vararg parts: Any?) {
        Log.i(tag ?: "taurus", parts.joinToString(""))
    }

    @JvmStatic
    fun a(tag: String?, vararg parts: String?) {
        log(tag, *parts)
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tag ?: "taurus", msg ?: "")
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        Log.e(tag ?: "taurus", msg ?: "")
    }
}
