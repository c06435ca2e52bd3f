package unnamed

import android.util.Log

/** Module logger: (module, tag, message) lines to android.util.Log. */
object ModuleLogger {
    @JvmStatic
    fun e(module: String, tag: String, msg: String) {
        Log.e(module, "[$tag] $msg")
    }
}
