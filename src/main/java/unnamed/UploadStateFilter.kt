/*
 * Fourth stage: reacts to each upload bullet and lets only SUCCESS through to
 * UploadSuccessConsumer. CREATED stores the upload key as the task's taskId, PROGRESS forwards
 * current and total to task.notifyProgress, and STARTED is only logged.
 */
package unnamed

import io.reactivex.functions.Predicate

import unnamed.UploadRequest.UploadBullet

internal class UploadStateFilter(
    private val identifier: String,
    private val task: UploadTask2
) : Predicate<UploadBullet> {
    override fun test(t: UploadBullet): Boolean = isUploadComplete(t)

    private fun isUploadComplete(bullet: UploadBullet): Boolean {
        var complete = false
        when (bullet.state) {
            UploadBullet.CREATED -> {
                Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask upload $identifier CREATED")
                task.taskId = bullet.uploadKey
            }

            UploadBullet.STARTED -> Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask upload $identifier STARTED")

            UploadBullet.SUCCESS -> {
                Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask upload $identifier SUCCESS")
                complete = true
            }
        }
        // PROGRESS has no branch in the when and is handled here instead; it returns false, so
        // progress events never reach the consumer.
        if (UploadBullet.PROGRESS == bullet.state) {
            task.notifyProgress(bullet.current, bullet.total)
        }
        return complete
    }
}
