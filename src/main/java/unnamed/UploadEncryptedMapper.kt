/*
 * Third stage: takes an encryption result that passed EncryptStartFilter, records the encrypted
 * file's length on the task as bytesUploaded, and starts an UploadRequest for that file.
 */
package unnamed

import io.reactivex.functions.Function

import com.alibaba.taurus.disk.core.encrypt.RxEncryption.EncryptResult
import unnamed.UploadRequest.UploadBullet
import java.io.File

internal class UploadEncryptedMapper (
    private val task: UploadTask2
) : Function<EncryptResult, Observable2<UploadBullet>> {
    override fun apply(t: EncryptResult): Observable2<UploadBullet> = uploadEncrypted(t)

    private fun uploadEncrypted(bullet: EncryptResult): Observable2<UploadBullet> {
        val file = File(bullet.path)
        task.bytesUploaded = file.length()
        Logger.i("TaurusDisk", "InternalUploadManager", "size of file is: " + task.bytesUploaded + ".")
        // encryptExt is asserted non-null, so a result without encryption metadata throws here,
        // and the chain ends in UploadErrorConsumer.
        val request = UploadRequest(bullet.encryptExt!!)
        return request.upload(bullet.path)
    }
}
