/*
 * Second pipeline stage: takes the destination path from DestPathPreparer, reports the source
 * file's length to the task as the start signal, and returns RxEncryption's asynchronous
 * encryption of the source into that path, with task.isEncrypt passed through.
 */
package unnamed

import io.reactivex.functions.Function

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import com.alibaba.taurus.disk.core.encrypt.RxEncryption.EncryptResult
import java.io.File

internal class EncryptFunction(
    private val path: String,
    private val task: UploadTask2
) : Function<String, Observable2<EncryptResult>> {
    override fun apply(t: String) = encrypt(t)

    private fun encrypt(destPath: String): Observable2<EncryptResult> {
        val file = File(path)
        task.notifyStart(file.length())
        val rxEncryption = RxEncryption()
        return rxEncryption.encryptAsync(path, destPath, task.isEncrypt)
    }

}
