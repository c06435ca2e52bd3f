package unnamed

import android.util.Log

/** Trace lines of the start and entrance flows, to android.util.Log. */
object TraceLog {
    private const val DEFAULT_TAG = "TraceLog"

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String, t: Throwable? = null) {
        Log.i(tag, msg, t)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.i(DEFAULT_TAG, msg)
    }
}
