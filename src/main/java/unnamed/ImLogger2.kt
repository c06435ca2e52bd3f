package unnamed

import android.util.Log

/** IM log lines under one tag; create/release bracket a logged operation. */
object ImLogger2 {
    class Session(val tag: String) {
        fun info(msg: String?) {
            Log.i(tag, msg ?: "")
        }

        fun error(msg: String?) {
            Log.e(tag, msg ?: "")
        }
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun create(tag: String): Session = Session(tag)

    @JvmStatic
    fun release(session: Session?) {
    }
}
