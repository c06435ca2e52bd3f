package unnamed

import com.alibaba.dinggov.util.ThreadPool
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The app's Rx schedulers over its own thread pool. */
object RxSchedulers {
    @JvmStatic
    fun background(): Scheduler = Schedulers.from(ThreadPool.getInstance().getBackgroundExecutor())

    /** Blocking work (network, files): Rx's io pool. */
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /** Runs on the main looper. */
    @JvmStatic
    fun mainThread(): Scheduler = Schedulers.from { command -> android.os.Handler(android.os.Looper.getMainLooper()).post(command) }
}
