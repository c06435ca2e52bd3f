package unnamed

/** A DataCallback that ignores progress. */
abstract class BaseDataCallback<T> : DataCallback<T> {
    override fun onProgress(data: Any?, progress: Int) {}
}
