package unnamed

import io.reactivex.Scheduler
import java.util.concurrent.Executor

/** RxJava schedulers over the app's executors. */
object ExecutorSchedulers {
    @JvmStatic
    fun from(executor: Executor): Scheduler = io.reactivex.schedulers.Schedulers.from(executor)
}
