package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

import com.alibaba.taurus.disk.interfaze.model.DiskFile
import unnamed.DiskFileDownloader.DownloadState
import java.io.File

/**
 * automatic model local path if not exist.
 */
internal class DestPathResolver(
    private val diskFile: DiskFile,
    private val identifier: String
) : Function<String, Observable<DownloadState>> {

    /**
     * create dest path
     */
    override fun apply(t: String): Observable<DownloadState> {
        // Both the directory and the file name come from mediaId, so every preview of the same
        // media shares one target path.
        val dir = PathUtils.previewDir(diskFile.mediaId)
        val filePath = PathUtils.previewPath(dir, diskFile.mediaId)

        CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier CREATED, targetPath=$filePath")
        //make file dir.
        val dstFileDir: File = File(dir)
        if (!dstFileDir.exists()) {
            dstFileDir.mkdirs()
        }

        //if destFile does not exist and the dir holds no file other than
        //.temp files, just download.
        //otherwise, try to reuse.
        val dstFile = File(filePath)
        // Downloads only when the target is missing and every entry in dir has ".temp" in its
        // name; an empty dir counts. Otherwise filePath is reported as success.
        if (!dstFile.exists() &&
            dstFileDir
                .listFiles().orEmpty()
                .filter {
                    !it.name.contains(
                        ".temp"
                    )
                }.isEmpty()
        ) {
            return DiskFileDownloader().download(
                diskFile = diskFile,
                destPath = filePath
            )
        } else {
            //reuse: just return the success.
            CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier, destFile is exists, try reuse.")
            return Observable.create(ObservableOnSubscribe<DownloadState> {
                it.onNext(
                    DownloadState.ofSuccess(
                        downloadKey = identifier,
                        path = filePath
                    )
                )
            })
        }
    }

}
