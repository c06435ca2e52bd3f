/*
 * Turns each finished download event into a decryption run. The file at the event's path is
 * decrypted into the request's path with the file's encryption metadata, honouring the auto-rename
 * flag. The shared file holder must already be filled by StartDownloadFunction, because it is
 * dereferenced with !!.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import kotlin.jvm.internal.Ref

class DecryptDownloadFunction(
    private val diskFile: Ref.ObjectRef<DiskFile?>,
    private val request: DiskFileRequest
) : Function<FileDownloader.DownloadEvent, Observable<RxEncryption.EncryptResult>> {
    override fun apply(o: FileDownloader.DownloadEvent): Observable<RxEncryption.EncryptResult> {
        return decryptBullet(o)
    }

    private fun decryptBullet(bullet: FileDownloader.DownloadEvent): Observable<RxEncryption.EncryptResult> {
        val encryption = RxEncryption()
        return encryption.decryptAsync(
            diskFile.element!!.encryptMeta,
            bullet.path,
            request.path, request.isAutoRename
        )
    }
}
