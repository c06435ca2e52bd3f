/*
 * Final subscriber of the chain; it remembers the latest emitted result and reports it once the
 * chain completes.
 */
package unnamed

import android.content.Intent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ProcessObserver(
    private val intent: Intent,
    private val callback: (Boolean, Boolean, Intent) -> Unit
) : Observer<IntentProcessManager.ProcessResult> {
    /**
     * Overwritten on each onNext; only the value present at completion reaches the callback.
     */
    private var lastResult: IntentProcessManager.ProcessResult? = null
    override fun onSubscribe(d: Disposable) {
        Logger3.debug("taurusHome","IntentProcessManager","onSubscribe, time: ${System.currentTimeMillis()}")
    }

    override fun onNext(result: IntentProcessManager.ProcessResult) {
        Logger3.debug(
            "taurusHome",
            "IntentProcessManager",
            "onNext, time: ${System.currentTimeMillis()}, result = $lastResult"
        )
        lastResult = result
    }

    /**
     * Any error, such as an exception thrown inside a step, is reported as a plain continue with
     * the caller's original intent.
     */
    override fun onError(t: Throwable) {
        Logger3.debug(
            "taurusHome",
            "IntentProcessManager",
            "onError, time: ${System.currentTimeMillis()}, result = $lastResult")
        callback.invoke(false, false, intent)
    }

    override fun onComplete() {
        // If nothing was emitted before completion, the result falls back to no interrupt, no
        // finish and the original intent.
        val result = lastResult ?: IntentProcessManager.ProcessResult(
            isInterrupt = false,
            isFinish = false,
            intent = intent
        )
        lastResult = result
        Logger3.debug(
            "taurusHome",
            "IntentProcessManager",
            "onComplete, time: ${System.currentTimeMillis()}, result = $result")
        callback.invoke(result.isInterrupt, result.isFinish, result.intent)
    }
}
