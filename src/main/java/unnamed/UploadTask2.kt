/*
 * Tracks one upload and forwards its start, progress, failure and success to an UploadCallback,
 * tagged with this task's identifier and appId. After cancel, every notify call only logs. cancel
 * also passes any task id to ImSessionHelper.markRead and disposes the attached Disposable.
 */
package unnamed

import io.reactivex.disposables.Disposable

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

class UploadTask2(private val identifier: String, private val appId: String, val isEncrypt: Boolean, private val callback: UploadCallback) {
    var bytesUploaded: Long = 0
    var taskId: String? = null
    private var disposable: Disposable? = null
    /**
     * Volatile so that a cancel made on one thread is seen by notify calls running on another.
     */
    @Volatile
    private var canceled = false
    /**
     * Replaces any earlier Disposable without disposing it, so cancel disposes only the last one
     * set.
     */
    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    fun notifyStart(uploaded: Long) {
        if (!canceled) {
            callback.onStart(identifier, appId)
        } else {
            Logger3.debug("TaurusDisk", "UploadTask", "task " + identifier + " is canceled, so we won't callback onStart")
        }
    }

    fun notifyProgress(uploaded: Long, total: Long) {
        if (!canceled) {
            callback.onProgress(identifier, appId, uploaded, total)
        } else {
            Logger3.debug("TaurusDisk", "UploadTask", "task " + identifier + " is canceled, so we won't callback onProgress")
        }
    }

    fun notifyFailed(e: Throwable) {
        if (!canceled) {
            callback.onFailed(identifier, appId, e)
        } else {
            Logger3.debug("TaurusDisk", "UploadTask", "task " + identifier + " is canceled, so we won't callback onFailed")
        }
    }

    fun notifySuccess(mediaId: String, encryptExt: EncryptMeta, size: Long) {
        if (!canceled) {
            callback.onSuccess(identifier, appId, mediaId, encryptExt, size)
        } else {
            Logger3.debug("TaurusDisk", "UploadTask", "task " + identifier + " is canceled, so we won't callback onSuccess")
        }
    }

    /**
     * The flag is set before any cleanup, so notify calls that check it after this point are
     * suppressed. The local copy of taskId allows the smart cast on the mutable property.
     */
    fun cancel() {
        canceled = true
        val taskId = taskId
        if (taskId != null) {
            val helper = ServiceLocator2.get(ImSessionHelper::class.java)
            helper?.markRead(taskId)
        }
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    companion object {
        fun create(identifier: String, appId: String, encrypt: Boolean, callback: UploadCallback) : UploadTask2 {
            return UploadTask2(identifier, appId, encrypt, callback)
        }
    }
}
