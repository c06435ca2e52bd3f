package unnamed

/** A DataCallback that ignores what it isn't given an override for. */
open class DataCallbackAdapter<T> : DataCallback<T> {
    override fun onDataReceived(data: T?) {}

    override fun onException(code: String?, reason: String?) {}

    override fun onProgress(data: Any?, progress: Int) {}
}
