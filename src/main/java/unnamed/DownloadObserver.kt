/*
 * Ends the download chain. On a decryption result or on any error it deletes the temp download
 * file first. It then reports completion with the resolved DiskFile and the decrypted path, or a
 * status instead. Server errors keep their code; other errors report "-1" with the message or an
 * empty string.
 */
package unnamed

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadObserver(
    private val path: String,
    private val listener: DiskApi2.TaskListener,
    private val diskFile: Ref.ObjectRef<DiskFile?>
) : EmptyObserver<RxEncryption.EncryptResult>() {
    override fun onNext(o: RxEncryption.EncryptResult) {
        onDownloadResult(o)
    }

    private fun onDownloadResult(t: RxEncryption.EncryptResult) {
        val target = File(path)
        if (target.exists()) {
            target.delete()
        }
        // The holder was filled by StartDownloadFunction before any result could arrive.
        listener.onComplete(diskFile.element!!, t.path)
    }

    override fun onError(e: Throwable) {
        val target = File(path)
        if (target.exists()) {
            target.delete()
        }
        if (e is TaurusNetException) {
            listener.onStatus(e.errorCode, e.errorMsg)
        } else {
            listener.onStatus("-1", e.message ?: "")
        }
    }
}
