package unnamed

import android.util.Log

/** One traced operation of a module: its lines share the operation's title. */
class Logger5(val title: String, val module: String) {
    fun info(msg: String?) {
        Log.i(module, "$title: $msg")
    }

    fun error(msg: String?) {
        Log.e(module, "$title: $msg")
    }
}
