/*
 * Turns download events into listener calls and lets only finished downloads continue to
 * decryption. Progress forwards current and total bytes, and a created event calls onFailure with
 * the download key. A started event only logs, and unlisted states are dropped silently.
 */
package unnamed

import io.reactivex.functions.Predicate

class DownloadProgressFilter(private val listener: DiskApi2.TaskListener) :
    Predicate<FileDownloader.DownloadEvent> {
    override fun test(o: FileDownloader.DownloadEvent): Boolean {
        return isFinished(o)
    }

    // state 1: created, 2: started, 3: success, 4: progress
    private fun isFinished(bullet: FileDownloader.DownloadEvent): Boolean {
        var state: Boolean = false
        if (bullet.state == 1) {
            Logger3.debug("TaurusDisk", "DiskServiceImpl", "DownloadTask CREATED")
            listener.onFailure(bullet.downloadKey)
        } else if (bullet.state == 2) {
            Logger3.debug("TaurusDisk", "DiskServiceImpl", "DownloadTask STARTED")
        } else if (bullet.state == 3) {
            Logger3.debug("TaurusDisk", "DiskServiceImpl", "DownloadTask SUCCESS")
            // Only state 3 returns true, so decryption runs once per download.
            state = true
        } else if (bullet.state == 4) {
            listener.onProgress(bullet.current, bullet.total)
        }
        return state
    }
}
