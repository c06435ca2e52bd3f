package unnamed

import android.os.Handler
import android.os.Looper

/** The handler of the main looper. */
object MainLooperHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun instance(): Handler = handler
}
