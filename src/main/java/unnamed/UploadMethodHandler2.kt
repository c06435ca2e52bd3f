/*
 * Uploads a to-do attachment's local file to the schedule space through the disk service and
 * passes transfer events on to an UploadCallback. The adapter maps each listener method onto one
 * callback method.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.disk.interfaze.model.ConflictHandlerType
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.todo.bean.todo.TodoAttachment
import unnamed.UploadCallbacks.UploadCallback
import java.io.File

internal class UploadMethodHandler2 {
    fun upload(item: TodoAttachment, callBack: UploadCallback) {
        // A null file or a missing disk service returns with no callback at all, while a file
        // missing on disk reports onError.
        if (item.file == null) {
            return
        }
        try {
            var filePath = item.file.absolutePath
            if (!File(filePath).exists()) {
                callBack.onError("file not exist")
                Logger3.e("todo", "UploadMethodHandler", "file not exist")
                return
            }

            val service = ServiceLocator2.getService(DiskApi2::class.java) ?: return
            // Exceptions thrown while building the request, such as a failing cast, land in the
            // catch below.
            val dentry = DiskSpaceDentry.asTarget(TodoUtils.getScheduleSpaceId()) as SpaceLocation
            service.transferFile(
                TransferRequest.Builder(item.file.absolutePath, dentry).apply {
                    // Encryption follows FileDecryptor.isSupported, and conflict handling is
                    // ALLOW_DUPLICATE.
                    setEncrypt(FileDecryptor.isSupported)
                    setConflictHandlerType(ConflictHandlerType.ALLOW_DUPLICATE)
                }.build(),
                UploadCallbackAdapter(callBack)
            )

        } catch (e: Exception) {
            // When the exception has no message, the text is just "upload failed " with a trailing
            // space.
            callBack.onError("upload failed ${if (TextUtils.isEmpty(e.message)) "" else e.message}")
            Logger3.e("todo", "UploadMethodHandler", "upload failed", e)
        }
    }

    private class UploadCallbackAdapter(private val callBack: UploadCallback) :
        DiskApi2.TransferListener {
        override fun onError(identifier: String) {
            callBack.onCreated(identifier)
        }

        /**
         * Only the message reaches the callback; errorCode is dropped.
         */
        override fun onResult(errorCode: String, errorMsg: String) {
            callBack.onError(errorMsg)
        }

        override fun onFile(file: DiskFile) {
            callBack.onFileReady(
                file.mediaId,
                file.encryptMeta.params.acl,
                file.encryptMeta.params.cwk
            )
        }


        override fun onProgress(current: Long, total: Long) {
            callBack.onProgress(current, total)
        }
    }

    companion object
}
