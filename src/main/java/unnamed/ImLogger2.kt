package unnamed

import android.util.Log

/** A logger of the IM part for one tag, taken with create and handed back with release. */
class ImLogger2 private constructor(private val tag: String) {

    fun info(msg: String?) {
        Log.i(tag, msg ?: "")
    }

    companion object {
        @JvmStatic
        fun create(tag: String): ImLogger2 = ImLogger2(tag)

        @JvmStatic
        fun release(logger: ImLogger2?) {
        }
    }
}
