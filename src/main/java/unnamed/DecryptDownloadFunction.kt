package unnamed

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import kotlin.jvm.internal.Ref

/**
 * Decrypts the downloaded temp file into request.path using the file's encryptMeta. The !! holds
 * because StartDownloadFunction has already set diskFile.
 */
class DecryptDownloadFunction(
    private val diskFile: Ref.ObjectRef<DiskFile?>,
    private val request: DiskFileRequest
) : lxc<FileDownloader.DownloadEvent, lwa<RxEncryption.EncryptResult>> {
    override fun apply(o: FileDownloader.DownloadEvent): lwa<RxEncryption.EncryptResult> {
        return decryptBullet(o)
    }

    private fun decryptBullet(bullet: FileDownloader.DownloadEvent): lwa<RxEncryption.EncryptResult> {
        val encryption = RxEncryption()
        return encryption.decryptAsync(
            diskFile.element!!.encryptMeta,
            bullet.path,
            request.path, request.autoRename
        )
    }
}
