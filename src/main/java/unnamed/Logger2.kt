package unnamed

import android.util.Log

/** Tagged log lines to android.util.Log. */
object Logger2 {
    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tag ?: "taurus", msg ?: "")
    }
}
