/*
 * Declares the callback an upload reports through: progress, the created identifier, the uploaded
 * file's media id with acl and cwk, or an error text.
 */
package unnamed

import java.util.concurrent.locks.ReentrantReadWriteLock

object UploadCallbacks {
    private val lock = ReentrantReadWriteLock()

    interface UploadCallback {
        fun onProgress(current: Long, total: Long)
        fun onCreated(identifier: String)
        fun onFileReady(mediaId: String, acl: String?, cwk: String?)
        fun onError(error: String)
    }
}
