package unnamed

/** Outcome of an upload pipeline: the processed item, or the failing step's code and reason. */
interface PipelineCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(code: String?, reason: String?)
}
