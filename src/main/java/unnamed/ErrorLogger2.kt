package unnamed

import android.util.Log

/** Error log lines of the to-do menu plugins. */
object ErrorLogger2 {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
