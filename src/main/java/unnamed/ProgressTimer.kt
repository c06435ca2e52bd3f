/*
 * Produces fake progress that climbs quickly at first and then ever more slowly, never reaching
 * the end. Every 20 ms nextProgress moves current toward a target. The value is moved to
 * RxSchedulers.mainThread() and handed to the listener, with to as the total, until stop disposes
 * the subscription.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class ProgressTimer(
    private val from: Int = 0,
    private val to: Int = 100,
    private val listener: ProgressListener? = null) {

    private var current = from.toDouble()

    private var target = ((from + to) / 2).toDouble()

    /**
     * With from 0 and to 1000, target starts at 500 and step is 1000 / 2 / 250 = 2.0, so the first
     * half takes 250 ticks, about 5 s.
     */
    private var step = (to - from).toDouble() / 2 / ANIMATION_TIME

    private lateinit var disposable: Disposable

    companion object {

        /**
         * total animation time
         */
        private const val DEFAULT_DURATION = 5000L

        /**
         * animation work count.
         */
        private const val ANIMATION_TIME = DEFAULT_DURATION / 20
    }

    fun start() {

        Observable.interval(
            20L, TimeUnit.MILLISECONDS
        )
            .map(Function<Long, Int> {
                return@Function nextProgress()
            })
            .observeOn(
                RxSchedulers.mainThread()
            )
            .subscribe(object : Observer<Int> {
                override fun onError(e: Throwable) {

                }

                override fun onNext(progress: Int) {
                    listener?.onProgress(progress, to)
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onComplete() {
                    disposable.dispose()
                }
            })
    }

    fun stop() {
        // The check lets stop be called before start has subscribed.
        if (::disposable.isInitialized) disposable.dispose()
    }

    private fun nextProgress(): Int {

        if (current < target) {
            current += step

            if (current > target) {
                current = target
            }
        } else {
            // Each time current reaches target, step halves and target moves halfway to to. From
            // 500, the next phase runs at 1.0 toward 750, then at 0.5 toward 875, each taking
            // about 250 ticks.
            step *= 0.5
            step = step.coerceAtLeast(0.01)
            target = (target + to) / 2
            current += step
        }

        if (current >= to) {
            // Capped at to - 1, so with to = 1000 the reported value stops at 999.
            current = (to - 1).toDouble()
        }
        current = current.coerceAtMost(to.toDouble())

        return current.toInt()
    }

    interface ProgressListener {
        fun onProgress(current: Int, total: Int)
    }
}
