/*
 * Static logcat calls for Java callers; error's default null cause gives Java a second,
 * two-argument overload.
 */
package unnamed

import android.util.Log

/** Plain (tag, message) logging to android.util.Log. */
object LogHelper {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }
}
