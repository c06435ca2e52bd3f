/*
 * Gives RxJava one lazily built scheduler whose tasks are each posted to the main looper's
 * handler, so they run later on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import java.util.concurrent.Executor

/** The main-thread scheduler of RxJava streams. */
object Schedulers {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        io.reactivex.schedulers.Schedulers.from(Executor { handler.post(it) })
    }

    @JvmStatic
    fun mainThread(): Scheduler = main
}
