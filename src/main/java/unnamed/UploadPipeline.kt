package unnamed

/** Runs an item through its steps in order; the first step that fails ends the run. */
class UploadPipeline<T> private constructor(private val steps: List<Step<T>>) {

    /** One stage of the pipeline; throws [StepException] to fail the run. */
    interface Step<T> {
        fun process(item: T): T
    }

    class StepException(val code: String, reason: String) : Exception(reason)

    class Builder<T> {
        private val steps = ArrayList<Step<T>>()

        fun addStep(step: Step<T>): Builder<T> = apply { steps.add(step) }

        fun build(): UploadPipeline<T> = UploadPipeline(ArrayList(steps))
    }

    fun execute(item: T, callback: PipelineCallback<T>) {
        var current = item
        for (step in steps) {
            try {
                current = step.process(current)
            } catch (e: StepException) {
                callback.onFailure(e.code, e.message)
                return
            } catch (e: Exception) {
                callback.onFailure(null, e.message)
                return
            }
        }
        callback.onSuccess(current)
    }

    fun run(item: T, callback: PipelineCallback<T>) = execute(item, callback)
}
