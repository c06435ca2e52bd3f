package unnamed

import com.alibaba.dinggov.util.ThreadPool
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The app's Rx schedulers over its own thread pool. */
object RxSchedulers {
    @JvmStatic
    fun background(): Scheduler = Schedulers.from(ThreadPool.getInstance().getBackgroundExecutor())
}
