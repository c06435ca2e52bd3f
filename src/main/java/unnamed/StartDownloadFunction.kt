/*
 * Starts the media download for the resolved DiskFile. It first stores the file in the shared
 * holder, which DecryptDownloadFunction and DownloadObserver read later. It then returns the
 * downloader's event stream for the media id into the temp path, tagged with the request's biz
 * value.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.laiwang.protocol.media.MediaIdEncodingException
import java.io.IOException
import kotlin.jvm.internal.Ref

class StartDownloadFunction(
    private val diskFile: Ref.ObjectRef<DiskFile?>,
    private val path: String,
    private val request: DiskFileRequest
) : Function<DiskFile, Observable<FileDownloader.DownloadEvent>> {
    @Throws(MediaIdEncodingException::class, IOException::class)
    override fun apply(o: DiskFile): Observable<FileDownloader.DownloadEvent> {
        return startDownload(o)
    }

    @Throws(MediaIdEncodingException::class, IOException::class)
    private fun startDownload(diskFile: DiskFile): Observable<FileDownloader.DownloadEvent> {
        // This is set before the stream is returned, so later steps never find the holder empty
        // even when the file was fetched rather than supplied.
        this.diskFile.element = diskFile
        val fileDownloader = FileDownloader()
        return fileDownloader.downloadMedia(diskFile.mediaId, path, request.biz)
    }
}
