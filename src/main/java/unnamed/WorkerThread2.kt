package unnamed

import android.os.Handler
import android.os.HandlerThread

/** A named background thread with a looper; handler is null until the thread has started. */
open class WorkerThread2(name: String) : HandlerThread(name) {
    @Volatile
    private var workerHandler: Handler? = null

    val handler: Handler?
        get() {
            if (workerHandler == null && isAlive) {
                val looper = looper ?: return null
                synchronized(this) {
                    if (workerHandler == null) workerHandler = Handler(looper)
                }
            }
            return workerHandler
        }

    fun release() {
        workerHandler = null
        quitSafely()
    }
}
