package unnamed

import android.content.Context

class ProcessorFunction(private val processor: IntentProcessor, private val context: Context) :
    lxc<IntentProcessManager.ProcessResult, lwd<IntentProcessManager.ProcessResult>> {
    override fun apply(prevResult: IntentProcessManager.ProcessResult): lwd<IntentProcessManager.ProcessResult> {
        return lwa.a(lwc<IntentProcessManager.ProcessResult> { emitter ->
            Logger3.debug(
                "taurusHome",
                "IntentProcessManager",
                "onSubscribe, time: ${System.currentTimeMillis()} "
                        + "processor = ${processor.tag} "
                        + "result = $prevResult"
            )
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
                return@lwc
            }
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
                return@lwc
            }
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
