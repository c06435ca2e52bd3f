/*
 * Terminal success handler: removes the task from uploadTasks and, if it was still registered,
 * reports the media id, the encryption metadata and the encrypted file's byte count that
 * UploadEncryptedMapper recorded.
 */
package unnamed

import io.reactivex.functions.Consumer

import unnamed.UploadRequest.UploadBullet

internal class UploadSuccessConsumer(
    private val identifier: String,
    private val task: UploadTask2
) : Consumer<UploadBullet> {
    override fun accept(t: UploadBullet) = onUploadSuccess(t)

    private fun onUploadSuccess(bullet: UploadBullet) {
        val drop = InternalUploadManager.uploadTasks.remove(identifier)
        drop?.apply {
            notifySuccess(bullet.mediaId, bullet.encryptExt!!, task.bytesUploaded)
        }
        Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask $identifier SUCCESS")
    }
}
