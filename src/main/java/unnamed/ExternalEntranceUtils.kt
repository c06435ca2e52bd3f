/*
 * Hands incoming intents to registered processors. dispatchIntent may first copy a URI from a
 * string extra into the intent's data, then starts a background task that offers the intent to
 * each processor in descending priority, one at a time, on the handler from ThreadPool. A
 * semaphore keeps that thread waiting until the current processor declines or reports a result,
 * and the first true result ends the walk. normalizeIntent moves the external URI and MIME type
 * extras into the intent's data and type, stripping them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.dinggov.util.ThreadPool
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

object ExternalEntranceUtils {
    private const val TAG = "ExternalEntranceUtils"
    private const val EXTRA_EXTERNAL_INTENT_MARKER = "ZhEnGWuDiNgDiNgIsBeSt"
    private const val EXTRA_EXTERNAL_MIME_TYPE = "ZhEnGWuDiNgDiNgInTeNtTyPe"

    fun dispatchIntent(context: Context, intent: Intent, callback: (Boolean) -> Unit) {
        // Unlike normalizeIntent, this copies the URI into the data but keeps the extras in place.
        if (intent.getBooleanExtra("ZhEnGWuDiNgDiNgIsBeSt", false)) {
            val uri = intent.getStringExtra("NTeRQWvye18AkPd6G")
            if (uri != null && !uri.isBlank()) {
                intent.data = Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))
            }
        }
        if (loadProcessors().isNotEmpty()) {
            TraceLog.log(TAG, "processors size" + loadProcessors().size)
            ThreadPool.getInstance().getExecutor().execute(IntentDispatchTask(context, intent, callback))
        } else {
            // With no processors the callback runs at once on the caller's thread, not through the
            // handler.
            callback(false)
        }
    }

    private fun loadProcessors(): MutableList<ProcessorInterface> {
        // The registry's list is copied before sorting, so the stored order is untouched. The sort
        // is stable, so equal priorities keep their registration order.
        return PluginRegistry2.getPlugins(ProcessorInterface::class.java).toMutableList().apply {
            sortWith(ProcessorPriorityComparator)
        }
    }

    private fun isExternalIntent(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_EXTERNAL_INTENT_MARKER, false)

    fun normalizeIntent(intent: Intent): Intent {
        if (isExternalIntent(intent)) {
            Logger3.info("taurusHome", TAG, "intent from external $intent")
            val uri = intent.getStringExtra("NTeRQWvye18AkPd6G")
            // The marker is removed only when the URI is non-blank, so a marker without a URI
            // stays on the intent.
            if (uri != null && !uri.isBlank()) {
                intent.data = Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))
                intent.removeExtra("NTeRQWvye18AkPd6G")
                intent.removeExtra(EXTRA_EXTERNAL_INTENT_MARKER)
            }
            val mimeType = intent.getStringExtra(EXTRA_EXTERNAL_MIME_TYPE)
            if (mimeType != null && !mimeType.isBlank()) {
                intent.type = intent.getStringExtra(EXTRA_EXTERNAL_MIME_TYPE)
                intent.removeExtra(EXTRA_EXTERNAL_MIME_TYPE)
            }
        }
        return intent
    }

    // Higher priority first
    private object ProcessorPriorityComparator : Comparator<ProcessorInterface> {
        /**
         * For priorities 5 and -2 this gives -2 - 5 = -7, so the 5 sorts first.
         */
        override fun compare(o1: ProcessorInterface, o2: ProcessorInterface): Int {
            return o2.priority() - o1.priority()
        }
    }

    private class IntentDispatchTask(
        private val context: Context,
        private val intent: Intent,
        private val callback: (Boolean) -> Unit
    ) : Runnable {
        override fun run() {
            val wasHandled = AtomicBoolean(false)
            val semaphore = Semaphore(0)
            // Processors are loaded again here, so plugins registered after dispatchIntent are
            // included.
            for (processor in loadProcessors()) {
                TraceLog.log(TAG, "processor name:${processor::class.java.name}")
                ThreadPool.getHandler().post(object : Runnable {
                    override fun run() {
                        if (!processor.canHandle(context, intent)) {
                            TraceLog.log(TAG, "do not handleIntent")
                            semaphore.release()
                        } else {
                            processor.handle(context, intent, object : ProcessorInterface.ProcessCallback {
                                override fun onResult(result: Boolean) {
                                    TraceLog.log(TAG, "result:$result")
                                    wasHandled.set(result)
                                    semaphore.release()
                                }
                            })
                        }
                    }
                })
                try {
                    // Each processor that claims the intent must call onResult, or this thread
                    // waits here indefinitely.
                    semaphore.acquire()
                } catch (interruptedException: InterruptedException) {
                    TraceLog.log(TAG, "semaphore is interrupt", interruptedException)
                    ThreadPool.getHandler().post(object : Runnable {
                        override fun run() {
                            callback(false)
                        }
                    })
                    return
                }
                // A false result falls through to the next processor.
                if (wasHandled.get()) {
                    ThreadPool.getHandler().post(object : Runnable {
                        override fun run() {
                            callback(true)
                        }
                    })
                    return
                }
            }
            TraceLog.log(TAG, "no processor process")
            // In this task every outcome reaches the callback through the handler.
            ThreadPool.getHandler().post(object : Runnable {
                override fun run() {
                    callback(false)
                }
            })
        }
    }
}
