/*
 * Lazily creates one Handler on the main looper and returns it.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** The main thread's handler. */
object MainHandlerProvider {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = handler
}
