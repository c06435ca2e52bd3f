/*
 * Serves the web-app calls uploadToDisk and cancelUploadToDisk. An upload request checks the file
 * and answers at once with a new identifier, then hands the path to InternalUploadManager. Later
 * states of that identifier reach the web app through uploadCallback as progress-update messages
 * built from UploadStatus. Explicit cancels and the page-close listener cancel uploads in
 * InternalUploadManager.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.core.exp.TaurusNetException
import java.io.File
import unnamed.UploadData.UploadFile
import unnamed.UploadStatus.UploadProgress
import unnamed.WebAppStatusNotifier.WebAppStatusListener

class UploadMethodHandler : MessageHandler {

    /**
     * Filled once in init and read by both getKeys and accepts. getKeys hands out this mutable
     * list itself.
     */
    private val methodNames: MutableList<String> = ArrayList()
    val pageCallback: WebAppStatusListener = UploadPageListener()
    private var appId = ""
    private val uploadCallback: UploadCallback = object : UploadCallback {
        override fun onStart(identifier: String, appId: String) {
            if (TextUtils.isEmpty(this@UploadMethodHandler.appId)) {
                this@UploadMethodHandler.appId = appId
            }
            Logger3.info("TaurusDisk", "UploadMethodHandler", "WebService.sendToWebApp onStart")
            val sender = ServiceLocator2.get(UrlOpener2::class.java)
            // A start is reported as 0 percent and not finished. If building or sending that
            // report throws, the web app gets an error status instead and the upload is cancelled.
            try {
                val progress: UploadProgress = UploadProgress(0, false)
                val statuses = UploadStatus(identifier, progress)
                sender!!.send(appId, "DINGGOV_DISK_UPLOAD_PROGRESS_UPDATE", SuccessResult(statuses).toJson(), null)
            } catch (e: Exception) {
                val msg = "upload failed " + if (TextUtils.isEmpty(e.message)) "" else e.message
                val progress: UploadProgress = UploadProgress(0, false)
                val statuses = UploadStatus(identifier, progress)
                sender!!.send(appId, "DINGGOV_DISK_UPLOAD_PROGRESS_UPDATE", ErrorResult("50001", msg, statuses).toJson(), null)
                InternalUploadManager.cancel(identifier)
            }
        }

        override fun onProgress(identifier: String, appId: String, uploaded: Long, total: Long) {
            val sender = ServiceLocator2.get(UrlOpener2::class.java)
            // The percentage is truncated toward zero: 512 of 2048 bytes gives 25, and 1 of 3
            // gives 33. A zero total is reported as 100.
            val percent = if (total == 0L) 100 else (uploaded / total.toDouble() * 100).toInt()
            val status = UploadStatus(identifier, UploadProgress(percent, false))
            sender!!.send(appId, "DINGGOV_DISK_UPLOAD_PROGRESS_UPDATE", SuccessResult(status).toJson(), null)
        }

        override fun onFailed(identifier: String, appId: String, e: Throwable) {
            Logger3.info("TaurusDisk", "UploadMethodHandler", "WebService.sendToWebApp onFailed")
            val sender = ServiceLocator2.get(UrlOpener2::class.java)
            val result: ErrorResult<UploadStatus>
            // A TaurusNetException supplies its own code and message; any other Throwable gets a
            // fixed code and a generic message. The status is marked finished at 0 percent.
            val errMsg = if (e is TaurusNetException) e.errorMsg else "upload failed."
            val errCode = if (e is TaurusNetException) e.errorCode else "3"
            val status = UploadStatus(identifier, UploadProgress(0, true))
            result = ErrorResult(errCode, errMsg, status)
            sender!!.send(appId, "DINGGOV_DISK_UPLOAD_PROGRESS_UPDATE", result.toJson(), null)
        }

        override fun onSuccess(identifier: String, appId: String, mediaId: String, encryptExt: EncryptMeta, size: Long) {
            Logger3.info("TaurusDisk", "UploadMethodHandler", "WebService.sendToWebApp onSuccess")
            val sender = ServiceLocator2.get(UrlOpener2::class.java)
            // Success is the only status that carries mediaId, encryption metadata and size, and
            // it is sent at 100 percent, finished.
            val status = UploadStatus(identifier, UploadProgress(100, true, mediaId, encryptExt, size))
            sender!!.send(appId, "DINGGOV_DISK_UPLOAD_PROGRESS_UPDATE", SuccessResult(status).toJson(), null)
        }
    }

    init {
        methodNames.add("uploadToDisk")
        methodNames.add("cancelUploadToDisk")
        // Every handler instance registers its callback here, and nothing in this class removes
        // it.
        InternalUploadManager.addCallback(uploadCallback)
    }

    override fun getKeys(): List<String> {
        return methodNames
    }

    /**
     * Names other than the two registered ones are ignored, and the callback is not called.
     */
    override fun handle(name: String, request: ApiRequest, callback: ApiCallback?) {
        if ("uploadToDisk" == name) {
            uploadFile(request, callback)
        } else if ("cancelUploadToDisk" == name) {
            cancelUpload(request, callback)
        }
    }

    override fun accepts(name: String): Boolean {
        return methodNames.contains(name)
    }

    private class UploadPageListener : WebAppStatusListener {
        /**
         * Calls cancelAll rather than cancelling uploads by identifier.
         */
        override fun onWebAppClose() {
            Logger3.info("TaurusDisk", "UploadMethodHandler", "page 1000000000000004 is closed!")
            InternalUploadManager.cancelAll()
        }
    }

    private fun uploadFile(paramRequest: ApiRequest, callback: ApiCallback?) {
        // A missing or non-String path throws here, before the try block. The exception then goes
        // to the caller and callback.onFail is not called.
        val path = paramRequest.params["path"] as String
        // Hashing the path together with the current time gives the same file a new identifier on
        // each request.
        val identifier = MD5Util.md5(path + System.currentTimeMillis())
        try {
            val file = File(path)
            if (!file.exists()) {
                if (callback != null) {
                    callback.onFail("50001", "file not exist")
                }
                Logger3.error("TaurusDisk", "UploadMethodHandler", "file not exist")
                return
            }
            val uploadFile = UploadFile(
                file.name,
                file.length(),
                System.currentTimeMillis()
            )
            val data = UploadData(identifier, uploadFile)
            // The identifier and file details are sent before the size check, so the web app can
            // match later progress or failure messages to this upload.
            if (callback != null) {
                callback.onSuccess(data.toJson())
            }
            // A file whose length equals UploadLimit.maxSize() is still uploaded.
            if (file.length() <= UploadLimit.maxSize()) {
                val appId = paramRequest.appId
                InternalUploadManager.upload(appId, identifier, path)
                return
            }
            // The file is larger than the upload limit: report it as a failed upload
            val err = TaurusNetException(
                "300019",
                AppContextHolder.get()
                    .getString(
                        R.string.disk_max_upload_tips,
                        SizeFormatter.format(UploadLimit.maxSize())
                    )
            )
            // Routing the error through onFailed delivers it as a finished progress message for
            // the identifier already returned. It takes the TaurusNetException branch for its code
            // and message.
            uploadCallback.onFailed(identifier, paramRequest.appId, err)
        } catch (e: Exception) {
            // onSuccess may already have been called, so an exception after that point gives the
            // caller both a success and a failure.
            val msg = "upload failed " + if (TextUtils.isEmpty(e.message)) "" else e.message
            if (callback != null) {
                callback.onFail("50001", msg)
            }
            Logger3.errorWithCause("TaurusDisk", "UploadMethodHandler", "upload failed", e)
        }
    }

    private fun cancelUpload(paramRequest: ApiRequest, callback: ApiCallback?) {
        val identifier = paramRequest.params["identifier"] as String
        // Success is replied with an empty string as soon as cancel returns; it does not depend on
        // whether the identifier matched an upload.
        InternalUploadManager.cancel(identifier)
        if (callback != null) {
            callback.onSuccess("")
        }
    }

    companion object
}
