/*
 * Terminal error handler: removes the task from uploadTasks and reports the failure to its
 * callback only if the task was still there; the error is logged either way.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class UploadErrorConsumer (
    private val identifier: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable) = onUploadError(t)

    private fun onUploadError(e: Throwable) {
        val drop = InternalUploadManager.uploadTasks.remove(identifier)
        drop?.apply {
            notifyFailed(e)
        }
        Logger.e("TaurusDisk", "InternalUploadManager", "UploadTask $identifier ERROR", e)
    }
}
