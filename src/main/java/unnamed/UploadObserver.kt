/*
 * Ends the upload chain. A created DiskFile is tracked and handed to onFile. Any error is tracked,
 * logged with the request and reported through onResult. TaurusNetException keeps its server code
 * and message; other errors report "-1" with the message or an empty string.
 */
package unnamed

import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.interfaze.model.DiskFile

class UploadObserver(private val listener: DiskApi2.TransferListener, private val model: TransferRequest) :
    EmptyObserver<DiskFile>() {
    override fun onNext(o1: DiskFile) {
        onUploaded(o1)
    }

    private fun onUploaded(t: DiskFile) {
        CloudTracker.trackEvent("TaurusDisk", "UploadFileToDisk", null)
        listener.onFile(t)
    }

    override fun onError(e: Throwable) {
        CloudTracker.trackEvent("TaurusDisk", "UploadFileToDisk", "-1", e.message ?: "")
        Logger3.error("TaurusDisk", "DiskServiceImpl", "uploadFileToDisk failed, UploadFileModel: $model", e)
        if (e is TaurusNetException) {
            listener.onResult(e.errorCode, e.errorMsg)
        } else {
            listener.onResult("-1", e.message ?: "")
        }
    }
}
