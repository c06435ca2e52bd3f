/*
 * Maps a loaded DiskFile to a stream of download states for its decrypted local copy. The target
 * path comes from dentryId and name. If a file already exists there, it is reused with a single
 * success state; otherwise the download is handed to DiskFileDownloader, and the caller filters
 * its states.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

import com.alibaba.taurus.disk.interfaze.model.DiskFile
import unnamed.DiskFileDownloader.DownloadState
import java.io.File

/**
 * decrypt path resolver.
 * decrypt model local path if not exist.
 */
internal class DecryptedPathResolver(
    private val dentryId: String,
    private val name: String,
    private val identifier: String
) : Function<DiskFile, Observable<DownloadState>> {

    /**
     * create decrypted file path
     */
    override fun apply(t: DiskFile): Observable<DownloadState> {
        val dst = t
        val dir = PathUtils.decryptDir(dentryId)

        val dstFileDir = File(dir)

        //make exported file dir.
        if (!dstFileDir.exists()) {
            // The directory must exist before the file inside it is checked or written.
            dstFileDir.mkdirs()
        }

        val decryptPath = PathUtils.decryptPath(dir, name)
        val decryptFile = File(decryptPath)

        CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier CREATED, targetPath=$decryptPath")

        return if (decryptFile.exists()) {
            //if destFile is exists, just return the success.
            CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier, destFile is exists, try reuse.")
            // This branch emits no state 1, so the task's path stays null and cancel has no
            // download key to stop.
            Observable.create(ObservableOnSubscribe<DownloadState> {
                it.onNext(
                    DownloadState.ofSuccess(
                        downloadKey = identifier,
                        path = decryptPath
                    )
                )
                it.onComplete()
            })
        } else {
            DiskFileDownloader().download(
                diskFile = dst,
                destPath = decryptPath
            )
        }

    }
}
