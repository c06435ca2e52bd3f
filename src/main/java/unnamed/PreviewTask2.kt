/*
 * Holds one preview's identifier, callback, download key and disposable, forwards notifications to
 * the callback, and stops the work on cancel.
 */
package unnamed

import io.reactivex.disposables.Disposable


internal class PreviewTask2(
    private val identifier: String,
    private val callback: PreviewManager2.PreviewCallback
) {
    private var localPath: String? = null
    private var disposable: Disposable? = null

    @Volatile
    private var cancelled = false

    fun setLocalPath(localPath: String?) {
        this.localPath = localPath
    }

    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    fun notifyStarted(size: Long) {
        callback.onStart(identifier)
    }

    fun notifyError(e: Throwable) {
        callback.onError(identifier, e)
    }

    fun notifySuccess(path: String) {
        callback.onSuccess(identifier, path)
    }

    /**
     * Disposes the Rx chain and, if a download key was recorded, asks the disk service to cancel
     * that transfer; before the key arrives, only the chain is disposed.
     */
    fun cancel() {
        cancelled = true
        if (disposable != null) {
            disposable!!.dispose()
        }
        localPath?.apply {
            ServiceLocator2.getService(DiskApi2::class.java)?.cancelTask(this)
        }
    }

    companion object {
        fun generateIdentifier(name: String): String {
            // Two calls with the same name in the same millisecond produce the same identifier.
            return MD5Util.md5(name + System.currentTimeMillis().toString())
        }

        fun create(
            identifier: String,
            callback: PreviewManager2.PreviewCallback
        ): PreviewTask2 {
            return PreviewTask2(identifier, callback)
        }
    }
}
