/*
 * Runs work on the Android main thread or on the RxJava io scheduler. Main-thread work goes
 * through a main-looper Handler that is created lazily, either directly or through an Rx Scheduler
 * that posts to that same Handler. Each scheduled task gets its own Worker. ScheduledAction runs
 * the task and then disposes that Worker, and the returned Cancellable disposes the same Worker to
 * cancel the task. runOnMainThread runs the task inline when already on the main thread; otherwise
 * it posts the task through the Handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MainThread2 {
    companion object Dispatcher {

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        /**
         * Each task given to this scheduler is posted to mainHandler, so Rx-scheduled work still
         * runs on the main looper.
         */
        private val mainScheduler by lazy { Schedulers.from { mainHandler.post(it) } }

        val dispatcher: Handler get() = mainHandler
        val mainThreadDispatcher: Dispatcher get() = this

        fun postDelayed(r: () -> Unit, delayMillis: Long) = runOnMainThreadDelayed(r, delayMillis)
        fun postDelayed(r: () -> Unit) = runOnMainThreadDelayed(r)
        fun runDelayed(r: () -> Unit, delayMillis: Long) = runOnMainThreadDelayed(r, delayMillis)
        fun scheduleOn(r: () -> Unit): Cancellable = scheduleOnMainThread(r)

        /**
         * 判断是否在主线程
         */
        fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

        /**
         * 在主线程上运行
         */
        fun runOnMainThread(r: () -> Unit) {
            // On the main thread r has finished before this returns; from any other thread it is
            // only queued, with no delay.
            if (isMainThread()) r() else runOnMainThreadDelayed(r)
        }

        /**
         * 在主线程上运行(通过handler)
         */
        fun runOnMainThreadDelayed(r: () -> Unit, delayMillis: Long = 0L) {
            // A zero or negative delay uses post, so even a zero delay queues the task behind
            // pending messages instead of running it at once.
            if (delayMillis <= 0) mainHandler.post(r)
            else mainHandler.postDelayed(r, delayMillis)
        }
        fun scheduleOnMainThread(r: () -> Unit, delayMillis: Long = 0L): Cancellable {
            return scheduleOn(mainScheduler, r, delayMillis)
        }

        fun scheduleOnIoThread(r: () -> Unit, delayMillis: Long = 0L): Cancellable {
            return scheduleOn(Schedulers.io(), r, delayMillis)
        }

        private fun scheduleOn(scheduler: Scheduler, r: () -> Unit, delayMillis: Long): Cancellable {
            val worker = scheduler.createWorker()
            // The worker is passed into the action so the action can dispose it after running, and
            // the delay is always read as milliseconds.
            worker.schedule(ScheduledAction(r, worker), delayMillis, TimeUnit.MILLISECONDS)
            return ScheduledTaskHandle(worker)
        }

        // Runs the action once, then releases the worker
        private class ScheduledAction(
                private val action: () -> Unit,
                private val worker: Scheduler.Worker
        ) : Runnable {
            override fun run() {
                try {
                    action()
                } finally {
                    // Disposing in finally releases the single-use worker even when the action
                    // throws.
                    worker.dispose()
                }
            }
        }
    }

    interface Cancellable {
        fun isCancelled(): Boolean
        fun cancel()
    }

    private class ScheduledTaskHandle(
            private val task: Disposable
    ) : Cancellable {
        /**
         * The worker is also disposed after a normal run, so a finished task reports isCancelled
         * as true as well.
         */
        override fun isCancelled(): Boolean = task.isDisposed
        override fun cancel() = task.dispose()
    }
}
