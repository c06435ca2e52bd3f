/*
 * Passes only the success state of a preview download downstream, logging each known state on the
 * way.
 */
package unnamed

import io.reactivex.functions.Predicate

import unnamed.DiskFileDownloader.DownloadState

/**
 * download state Bullet filter.
 * just need the success state Bullet.
 */
internal class BulletFilter(
    private val identifier: String, private val task: PreviewTask
) : Predicate<DownloadState> {

    /**
     * only need the success state Bullet.
     */
    override fun test(t: DownloadState): Boolean {
        return isSuccess(t)
    }

    fun isSuccess(t: DownloadState):Boolean {
        when (t.state) {
            1 -> {
                CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier download CREATED")
                // The download key from state 1 becomes the task's path, which PreviewTask.cancel
                // hands to cancelTask.
                task.setPath(t.downloadKey)
            }

            2 -> {
                CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier download STARTED")
            }

            3 -> {
                CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier download SUCCESS")
                return true
            }
        }

        // State 2 and any other value, such as the progress state 4, are dropped.
        return false
    }
}
