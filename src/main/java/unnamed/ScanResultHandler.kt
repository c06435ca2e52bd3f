/*
 * Routes a scan result through the registered interceptors and then through an optional white-list
 * check to a final interceptor. handleResult runs the matching interceptors one at a time on a
 * background executor, in ascending priority order, and each one can rewrite the result or claim
 * it. How the loop ends decides the next step: an error or timeout just closes up, a claimed
 * result closes the activity, and an unclaimed result goes to resultDispatcher. Every ending path
 * dismisses the same loading dialog that showDialog displays.
 */
package unnamed

import android.arch.lifecycle.Lifecycle
import android.support.v7.app.AppCompatActivity
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.scan.ScanOptions
import com.alibaba.taurus.scan.qr.QrcodeFragment
import com.alibaba.taurus.scan.whitelist.WhiteListInterceptor
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class ScanResultHandler(
    private val controller: ScanController,
    private val activity: AppCompatActivity,
    private val scanOptions: ScanOptions,
    private val finishAfterResult: Boolean,
    private val callback: ScanCallback
) {

    /**
     * Shared by showDialog, hideDialog and every completion path of handleResult.
     */
    val dialog = LoadingDialog()
    /**
     * Always posts to the UI thread (so a call from onCreate runs once the activity is created) and does nothing once the activity is below CREATED. When
     * whiteListProcessed is true, the white-list check is skipped and the result goes straight to
     * the final interceptor.
     */
    private val resultDispatcher: (String, Boolean) -> Unit =
        { result: String, whiteListProcessed: Boolean ->
            ThreadPool.getMainHandler().post(Runnable {
                val state = activity.lifecycle.currentState
                if (state.isAtLeast(Lifecycle.State.CREATED)) {
                    // The white-list check runs only when the options enable it and no interceptor
                    // has handled this result. A claimed result ends with the dialog closed and,
                    // if finishAfterResult is set, the activity finished.
                    if (scanOptions.whiteListEnable && !whiteListProcessed) {
                        val interceptor = WhiteListInterceptor(activity)
                        interceptor.scanWithController(result, object : InterceptCallback {
                            override fun onResult(isIntercepted: Boolean, scanResult: String) {
                                if (isIntercepted) {
                                    dialog.dismiss()
                                    if (finishAfterResult) {
                                        activity.finish()
                                    }
                                } else {
                                    dialog.dismiss()
                                    // An unclaimed result goes to the final interceptor chosen by
                                    // the options' result strategy. That interceptor receives the
                                    // dispatcher's own result, not the scanResult the white list
                                    // reports, and the activity finishes regardless of
                                    // finishAfterResult.
                                    val finalInterceptor = InterceptorRegistry2.createFinalInterceptor(activity, scanOptions)
                                    finalInterceptor.onResult(result)
                                    activity.finish()
                                }

                            }

                            // A white-list error is not passed to callback. It only closes the
                            // dialog and, if finishAfterResult is set, the activity.
                            override fun onError(e: Exception, option: ScanDialogConfig) {
                                dialog.dismiss()
                                if (finishAfterResult) {
                                    activity.finish()
                                }
                            }
                        }, controller)
                    } else {
                        // With the white list off or skipped, the result goes straight to the
                        // final interceptor, and the activity always finishes.
                        dialog.dismiss()
                        val finalInterceptor = InterceptorRegistry2.createFinalInterceptor(activity, scanOptions)
                        finalInterceptor.onResult(result)
                        activity.finish()
                    }
                }

            })
        }

    /**
     * The loading dialog cannot be cancelled or dismissed by touching outside it, so it stays
     * until a result path closes it.
     */
    private val dialogConfig = LoadingDialog.DialogConfig().apply {
        cancelable = false
        canceledOnTouchOutside = false
    }

    /**
     * The scanOptions parameter shadows the property. Only interceptorEnable is read from it,
     * while resultDispatcher reads the constructor's options. With interceptors disabled the
     * result goes directly to the dispatcher, so the white list still applies.
     */
    fun handleResult(result: String, scanOptions: ScanOptions) {

        var scanResult = result
        if (!scanOptions.interceptorEnable) {
            resultDispatcher(scanResult, false)
            return
        }

        // The interceptor loop blocks on a semaphore, so it runs on a background executor instead
        // of the calling thread.
        val executor = ThreadPool.getInstance().getExecutor()
        executor.execute {
            // One semaphore serves the whole loop: each callback releases one permit, and the loop
            // takes that permit before moving on.
            val semaphore = Semaphore(0)

            var resultIntercepted = false
            var waitingInterceptor = false
            var isInterceptorTimeout = false
            // This flag becomes true once any matching interceptor has been called, even if that
            // interceptor timed out, and it tells the dispatcher to skip the white list.
            var interceptorProcessed = false

            // The loop iterates a sorted copy because a PriorityQueue iterator has no defined
            // order. Lower priority values run first, so priority 1 runs before priority 5.
            InterceptorRegistry2.interceptorQueue.sortedWith(InterceptorRegistry2.interceptorQueue.comparator()).iterator().run {
                while (hasNext()) {
                    // The loop stops after the first interceptor that claims the result, reports
                    // an error or fails to answer within the timeout.
                    if (resultIntercepted || isInterceptorTimeout || waitingInterceptor) {
                        break
                    }

                    val interceptor = next()
                    // An interceptor that does not match the current, possibly rewritten, result
                    // is skipped without any waiting.
                    if (interceptor.matches(scanResult)) {
                        Logger3.info("TAURUS_SCAN", QrcodeFragment.TAG, "interceptor ${interceptor.name} start to process result.")
                    } else {
                        continue
                    }

                    interceptor.scanWithController(scanResult, object : InterceptCallback {
                        override fun onResult(isIntercepted: Boolean, result: String) {
                            resultIntercepted = isIntercepted
                            if (resultIntercepted) {
                                Logger3.info(
                                    "TAURUS_SCAN",
                                    QrcodeFragment.TAG,
                                    "interceptor ${interceptor.name} intercept result, so skip rest of interceptors."
                                )
                            }
                            // Later interceptors and the dispatcher see the result as rewritten
                            // here, even when it was not claimed.
                            scanResult = result
                            semaphore.release()
                        }

                        // Errors are only forwarded to callback on the main thread when
                        // config.showDialog is set. They always end the loop.
                        override fun onError(e: Exception, config: ScanDialogConfig) {
                            waitingInterceptor = true
                            Logger3.error("TAURUS_SCAN", QrcodeFragment.TAG, "interceptor ${interceptor.name} is error!", e)
                            if (config.showDialog) {
                                ThreadPool.getMainHandler().post(Runnable {
                                    callback.onError(e, config)
                                })
                            }
                            semaphore.release()
                        }
                    }, controller)

                    // Wait for the interceptor's callback before moving on to the next one.
                    isInterceptorTimeout = !semaphore.tryAcquire(10L, TimeUnit.SECONDS)
                    if (isInterceptorTimeout) {
                        Logger3.info("TAURUS_SCAN", QrcodeFragment.TAG, "interceptor ${interceptor.name} is timeout!")
                    }
                    interceptorProcessed = true
                }
            }
            // After an error or timeout the dialog is closed, and the activity finishes only if
            // finishAfterResult is set.
            if (waitingInterceptor || isInterceptorTimeout) {
                ThreadPool.getInstance().runOnUiThread(Runnable {
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        dialog.dismiss()
                    }
                })
                if (finishAfterResult) {
                    ThreadPool.getMainHandler().post { activity.finish() }
                }
            } else if (!resultIntercepted) {
                // The dispatcher skips the white list if any interceptor has handled the result.
                resultDispatcher(scanResult, interceptorProcessed)
            } else {
                // A claimed result closes both the dialog and the activity whatever
                // finishAfterResult says, as long as the activity is still at least CREATED.
                ThreadPool.getInstance().runOnUiThread(Runnable {
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        dialog.dismiss()
                        activity.finish()
                    }
                })
            }
        }

    }

    /**
     * Receives interceptor errors on the main thread when their config asks for a dialog.
     */
    interface ScanCallback {
        fun onError(e: Exception, option: ScanDialogConfig)
    }

    fun showDialog() {
        dialog.show(activity, dialogConfig)
    }

    fun hideDialog() {
        dialog.dismiss()
    }
}
