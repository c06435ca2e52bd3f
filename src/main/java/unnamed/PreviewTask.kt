/*
 * Holds the per-preview state that PreviewManager needs to report and stop one preview: the
 * callback to notify, the disposable of its chain, the download key used for cancelling, and an
 * optional simulated progress timer. start, succeed and fail forward to the callback. cancel only
 * stops work and notifies nobody.
 */
package unnamed

import io.reactivex.disposables.Disposable

/**
 * preview task.
 */
class PreviewTask(
    private val identifier: String,
    private val callback: PreviewManager.PreviewCallback
) {
    /**
     * key of the started download, used to cancel it.
     */
    private var path: String? = null
    private var disposable: Disposable? = null
    private var progressTimer: ProgressTimer? = null

    @Volatile
    private var cancelled = false

    private var skipProgress = false

    fun setPath(p: String?) {
        path = p
    }

    fun setDisposable(d: Disposable?) {
        disposable = d
    }

    fun setSkipProgress(skipProgress: Boolean) {
        this.skipProgress = skipProgress
    }

    fun start(delay: Long) {
        callback.onStart(identifier)
        if (!skipProgress) {
            // Simulated progress runs from 0 toward 1000 and is reported as current out of 1000
            // until succeed, fail or cancel stops it.
            progressTimer = ProgressTimer(0, 1000, object : ProgressTimer.ProgressListener {
                override fun onProgress(current: Int, total: Int) {
                    notifyProgress(current.toLong(), total.toLong())
                }
            })
            progressTimer?.start()
        }
    }

    fun notifyProgress(current: Long, total: Long) {
        callback.onProgress(identifier, current, total)
    }

    fun fail(e: Throwable) {
        progressTimer?.stop()
        callback.onError(identifier, e)
    }

    fun succeed(p: String) {
        progressTimer?.stop()
        callback.onSuccess(identifier, p)
    }

    /**
     * cancel current preview task.
     */
    fun cancel() {
        cancelled = true
        disposable?.dispose()
        path?.let {
            // Asks the disk service to stop the download whose key was stored from state 1;
            // skipped when no such state arrived.
            ServiceLocator2.get(DiskApi2::class.java)?.cancelTask(it)
        }
        progressTimer?.stop()
    }

    companion object {

        /**
         * create a [PreviewTask].
         */
        fun create(identifier: String, callback: PreviewManager.PreviewCallback): PreviewTask {
            return PreviewTask(identifier, callback)
        }

        /**
         * generate a [PreviewTask] identifier from the name and the current time.
         */
        fun buildIdentifier(name: String): String {
            // Two calls with the same name in the same millisecond give the same identifier.
            return MD5Util.md5(
                name + System.currentTimeMillis().toString()
            )
        }
    }
}
