/*
 * First step of the download chain: it checks that the request can identify a file, removes any
 * leftover temp file and emits true. A supplied DiskFile must carry space id, id and media id.
 * Without one, the request must carry space id and dentry id. A missing value ends the chain with
 * an IllegalArgumentException before anything on disk is touched.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import android.text.TextUtils
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadCleanupObserver(
    private val diskFile: Ref.ObjectRef<DiskFile?>,
    private val request: DiskFileRequest,
    private val path: String
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        if (diskFile.element != null) {
            if (TextUtils.isEmpty(
                    diskFile.element!!.spaceId
                ) || TextUtils.isEmpty(
                    diskFile.element!!.id
                ) || TextUtils.isEmpty(diskFile.element!!.mediaId)
            ) {
                val exception: Exception = IllegalArgumentException(
                    "diskFile.id == null or diskFile.spaceId == null or diskFile.mediaId == null"
                )
                emitErrorSafely(
                    it, exception
                )
                return
            }
        } else if ((TextUtils.isEmpty(
                request.spaceId
            ) || TextUtils.isEmpty(request.dentryId))
        ) {
            val exception: Exception =
                IllegalArgumentException("dentryId == null or spaceId == null")
            emitErrorSafely(it, exception)
            return
        }
        // A stale partial download at this path is removed so the downloader starts fresh; the
        // result of the delete is not checked.
        val target = File(path)
        if (target.exists()) {
            target.delete()
        }
        it.onNext(true)
    }

}
