package unnamed

/**
 * Runs the drive's local-file uploads (UploadTask.Builder) through InternalUploadManager, keyed by
 * identifier, and tells each task's UploadCallbackAdapter of its stages and of a cancel.
 */
class TaskManager {
    private val tasks = java.util.concurrent.ConcurrentHashMap<String, UploadTask.Job>()

    fun submit(job: UploadTask.Job) {
        tasks[job.identifier] = job
        InternalUploadManager.uploadWithCallback(APP_ID, job.identifier, job.path, job.encrypt, object : UploadCallback {
            override fun onStart(identifier: String, appId: String) = job.callback.onStart(identifier)

            override fun onProgress(identifier: String, appId: String, uploaded: Long, total: Long) =
                job.callback.onProgress(identifier, uploaded, total)

            override fun onFailed(identifier: String, appId: String, e: Throwable) {
                tasks.remove(identifier)
                job.callback.onError(identifier, e)
            }

            override fun onSuccess(identifier: String, appId: String, mediaId: String,
                                   encryptExt: com.alibaba.taurus.dingsecret.api.model.EncryptMeta, size: Long) {
                tasks.remove(identifier)
                job.callback.onSuccess(identifier, mediaId, encryptExt, size)
            }
        })
    }

    fun cancel(identifier: String) {
        val job = tasks.remove(identifier) ?: return
        InternalUploadManager.cancel(identifier)
        job.callback.onCancel(identifier)
    }

    companion object {
        private const val APP_ID = "dingdisk"
    }
}
