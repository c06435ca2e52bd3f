/*
 * Holds the inputs and accumulated state of one remote upload. RemoteUploadManager fills fileKey,
 * fileUrl, encryptMeta, fileSize and taskId as its chain proceeds and calls notifyUploaded or
 * notifyError at the end. Builder makes a Job for a local-file upload with defaults of no task id,
 * encryption on and an empty callback.
 */
package unnamed

import io.reactivex.disposables.Disposable

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.core.exp.ServerException
import com.alibaba.taurus.disk.interfaze.model.DiskFile

class UploadTask(
    val srcMediaId: String,
    val fileName: String,
    val dirId: String,
    val spaceId: String,
    private val listener: ApiCallback?
) {
    var fileUrl: String? = null
    var fileKey: String? = null
    var encryptMeta: EncryptMeta? = null
    var fileSize: Long = 0
    private val index = RemoteUploadManager.nextIndex()
    /**
     * Recomputed on each read from srcMediaId and the index fixed at construction, so it stays the
     * same for the task's life.
     */
    val hashId: String
        get() = MD5Util.md5(srcMediaId + index)
    var disposable: Disposable? = null
    var taskId: String = ""


    companion object

    /** A local-file upload for TaskManager. */
    class Job(val identifier: String, val path: String, val hasTaskId: Boolean, val encrypt: Boolean,
              val callback: UploadCallbackAdapter)

    class Builder(private val identifier: String, private val path: String) {
        private var hasTaskId = false
        private var encrypt = true
        private var callback: UploadCallbackAdapter = object : UploadCallbackAdapter() {}

        fun withHasTaskId(hasTaskId: Boolean) = apply { this.hasTaskId = hasTaskId }

        fun withEncrypt(encrypt: Boolean) = apply { this.encrypt = encrypt }

        fun withCallback(callback: UploadCallbackAdapter) = apply { this.callback = callback }

        fun build() = Job(identifier, path, hasTaskId, encrypt, callback)
    }

    fun notifyUploaded(file: DiskFile) {
        DiskFileInfo(file).let {
            listener?.onSuccess(it.toJson())
        }
    }

    fun notifyError(throwable: Throwable) {
        // A ServerException maps to error code "9", and every other throwable maps to "3".
        if (throwable is ServerException) {
            listener?.onError("9", throwable.message)
        } else {
            listener?.onError("3", throwable.message)
        }
    }

}
