package unnamed

import android.util.Log

/** Logger with a module tag before the caller's tag. */
object Logger3 {
    @JvmStatic
    fun debug(logTag: String?, tag: String?, msg: String?) { Log.d(logTag, "[$tag] $msg") }

    @JvmStatic
    fun info(logTag: String?, tag: String?, msg: String?) { Log.i(logTag, "[$tag] $msg") }

    @JvmStatic
    fun warn(logTag: String?, tag: String?, msg: String?) { Log.w(logTag, "[$tag] $msg") }

    @JvmStatic
    fun error(logTag: String?, tag: String?, msg: String?) { Log.e(logTag, "[$tag] $msg") }

    @JvmStatic
    fun logThrowable(logTag: String?, tag: String?, msg: String?, t: Throwable?) { Log.e(logTag, "[$tag] $msg", t) }
}
