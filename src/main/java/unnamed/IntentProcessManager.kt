/*
 * Runs the intent processors registered for one hook point as an ordered, asynchronous chain and
 * reports one combined outcome. runProcessors keeps the processors whose tag appears in the given
 * priority map and sorts them by ascending priority. It then links one ProcessorFunction step per
 * processor with flatMap, so each step starts only after the previous processor has called back.
 * ProcessObserver takes the last step's ProcessResult and passes its interrupt flag, finish flag
 * and intent to the caller's callback.
 */
package unnamed

import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object IntentProcessManager {
    private val TAG = "IntentProcessManager"

    /**
     * Lower numbers run earlier: with this map, matching processors run in the order 50, 100, 150,
     * then 175.
     */
    val earlyProcessorPriorities: Map<String, Int> = mapOf(
        "PrivacyAgreedProcessor" to 50,
        "PermissionCheckProcessor" to 100,
        "LoginCheckProcessor" to 150,
        "LockCheckProcessor" to 175
    )

    val popupProcessorPriorities: Map<String, Int> = mapOf(
        "PopWindowProcessor" to 200,
        "CheckNewVersionProcessor" to 205,
        "PadLandModeProcessor" to 210
    )

    val imProcessorPriorities: Map<String, Int> = mapOf(
        "IMIntentProcessor" to 250,
        "ExternalIntentProcessor" to 300
    )

    fun runProcessors(
        hookPoint: String,
        tagPriorityMap: Map<String, Int>,
        context: Context,
        intent: Intent,
        callback: (Boolean, Boolean, Intent) -> Unit
    ) {
        val currentIntent = ExternalEntranceUtils.normalizeIntent(intent)
        val sortedProcessors = PluginRegistry2.getPlugins(IntentProcessor::class.java)
            .filter { it.hookPoint == hookPoint && tagPriorityMap[it.tag] != null }
            .also { list ->
                list.forEach { processor ->
                    if (tagPriorityMap[processor.tag] == null)
                        throw RuntimeException(
                        "processor with tag ${processor.tag} must register first"
                    )
                }
            }.sortedWith(PriorityComparator(tagPriorityMap))
        Logger3.debug(
            "taurusHome",
            TAG,
            "sortedProcessorList size ${sortedProcessors.size}"
        )
        if (sortedProcessors.isNotEmpty()) {
            // Each processor step receives the result of the previous one, in priority order.
            var chain = Observable.just(
                ProcessResult(
                    isInterrupt = false,
                    isFinish = false,
                    intent = currentIntent
                )
            )
            sortedProcessors.forEach { processor ->
                Logger3.debug(
                    "taurusHome",
                    TAG,
                    "processor ${processor.tag}"
                )
                chain = chain.flatMap(createStep(context, processor))
            }
            // The chain does nothing until this subscribe. No scheduler is set, so each step runs
            // on the subscribing thread or on whatever thread a processor calls back from. The
            // observer gets the caller's original intent as a fallback.
            chain.subscribe(ProcessObserver(intent, callback))
        } else {
            Logger3.debug(
                "taurusHome",
                TAG,
                "sortedProcessorList is empty $intent"
            )
            // When nothing matched, the callback fires synchronously as a plain continue, with the
            // caller's original intent rather than the normalized one.
            callback.invoke(false, false, intent)
        }
    }

    private fun createStep(
        context: Context,
        processor: IntentProcessor
    ): Function<ProcessResult, ObservableSource<ProcessResult>> {
        return ProcessorFunction(processor, context)
    }

    /**
     * isInterrupt makes every later step pass this result through untouched; isFinish is only
     * carried to the final callback.
     */
    data class ProcessResult(val isInterrupt: Boolean, val isFinish: Boolean, val intent: Intent) {
        override fun toString(): String {
            return "ProcessResult: { interrupt = $isInterrupt, finish: $isFinish, intent : $intent }"
        }
    }
}
