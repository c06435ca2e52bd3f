package unnamed

/** Result of a data request: the data, progress, or the failure's code and reason. */
interface DataCallback<T> {
    fun onDataReceived(data: T)

    fun onException(code: String, reason: String)

    fun onProgress(data: Any, progress: Int)
}
