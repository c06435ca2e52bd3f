/*
 * Turns one processor into a flatMap step that takes the previous ProcessResult and emits a single
 * next one. The returned Observable does nothing until subscribed and emits only when the
 * processor's callback fires. This is what holds later steps back until an asynchronous processor
 * finishes.
 */
package unnamed

import android.content.Context
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ProcessorFunction(private val processor: IntentProcessor, private val context: Context) :
    Function<IntentProcessManager.ProcessResult, ObservableSource<IntentProcessManager.ProcessResult>> {
    override fun apply(prevResult: IntentProcessManager.ProcessResult): ObservableSource<IntentProcessManager.ProcessResult> {
        return Observable.create(ObservableOnSubscribe<IntentProcessManager.ProcessResult> { emitter ->
            Logger3.debug(
                "taurusHome",
                "IntentProcessManager",
                "onSubscribe, time: ${System.currentTimeMillis()} "
                        + "processor = ${processor.tag} "
                        + "result = $prevResult"
            )
            // Example: if an earlier step returned interrupt true and finish true, this step and
            // every later one re-emit those same values without calling shouldHandle or process,
            // so the final callback gets them unchanged.
            if (prevResult.isInterrupt) {
                Logger3.debug("taurusHome", "IntentProcessManager","result.interrupt = true, filter")
                emitter.onNext(
                    IntentProcessManager.ProcessResult(
                        prevResult.isInterrupt,
                        prevResult.isFinish,
                        prevResult.intent
                    )
                )
                emitter.onComplete()
                return@ObservableOnSubscribe
            }
            // A processor that declines passes the previous result on unchanged, including its
            // intent.
            if (!processor.shouldHandle(context, prevResult.intent)) {
                Logger3.debug("taurusHome", "IntentProcessManager","do not handle filter")
                emitter.onNext(
                    IntentProcessManager.ProcessResult(
                        prevResult.isInterrupt,
                        prevResult.isFinish,
                        prevResult.intent
                    )
                )
                emitter.onComplete()
                return@ObservableOnSubscribe
            }
            // The processor receives the intent from the previous step, so one that replaces the
            // intent hands the new one to all later steps. If it never calls back, the chain never
            // completes.
            processor.process(
                context,
                prevResult.intent
            ) { isInterrupt, isFinish, intent ->
                run {
                    Logger3.debug("taurusHome","IntentProcessManager", "processor finish")
                    emitter.onNext(
                        IntentProcessManager.ProcessResult(
                            isInterrupt,
                            isFinish,
                            intent
                        )
                    )
                    emitter.onComplete()
                }
            }
        })
    }
}
