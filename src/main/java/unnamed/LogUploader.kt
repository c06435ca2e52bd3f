/*
 * Zips log files on a pool thread and hands the archive to the IM session helper for upload,
 * reporting the outcome once through UploadCallback. The companion's uploading flag ties the steps
 * together: uploadFiles sets it, and the empty-list, zip-failure and upload-result paths each
 * clear it before notifying the caller. Failures found by ZipUploadTask are reported on the pool
 * thread, not the caller's. Separately, uploadLogMedia reports an obtained media id to the gateway
 * with account, tenant and device ids, and deletes the local zip once that request finishes either
 * way.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.config.ConfigService
import java.io.File
import java.util.ArrayList
import java.util.Locale

class LogUploader {

    companion object {
        /**
         * Shared by all callers; set when uploadFiles accepts a job and cleared by the task's
         * failure paths or by ZipUploadCallback's result handlers.
         */
        private var uploading = false

        fun isUploading(): Boolean {
            return uploading
        }

        fun setUploading(uploading: Boolean) {
            LogUploader.uploading = uploading
        }

        fun uploadFiles(
            filesDirPath: ArrayList<String>,
            zipPath: String,
            fileType: String,
            callBack: UploadCallback
        ) {
            // A request arriving while the flag is set is dropped without its callBack ever being
            // called.
            if (isUploading()) {
                return
            }
            // Set before the task is queued, so a second call made right after this one is already
            // refused.
            setUploading(true)
            ThreadPool.getInstance().executor.execute(ZipUploadTask(filesDirPath, zipPath, fileType, callBack))
        }

        private fun uploadZipFile(zipPath: String, fileType: String, callBack: UploadCallback) {
            val sessionHelper = ServiceLocator.getService(ImSessionHelper::class.java)
            // The mime type comes from the file extension, e.g. a path ending in .zip maps to
            // normal/zip.
            val identity = ChatIdentity.create(zipPath, fileType, getMimeType(zipPath))

            // This only starts the upload; ZipUploadCallback later clears the flag and reports to
            // the caller's callBack.
            sessionHelper?.fetchChat(identity, ZipUploadCallback(callBack))
        }

        fun uploadLogMedia(mediaId: String, zipPath: String) {

            Logger.e("TaurusTLog", "LogFile", "uploadLogMediaId")

            val lookup = ServiceLocator.getService(ConfigService::class.java)

            // 网关地址
            val serviceHost = if (lookup != null) lookup.envConfig.getUrl(2) else ""

            val networkService = ServiceLocator.getService(NetworkService::class.java)

            if (networkService != null) {
                // Sends the media id with the user's accountId, realmId as tenantId and the device
                // id to the log content upload path on the gateway host.
                val request = NetworkRequest.Builder().setHost(serviceHost).addParam("accountId", LoginManager.getInstance().userInfo.accountId).addParam("tenantId", LoginManager.getInstance().userInfo.realmId).addParam("mediaId", mediaId).addParam("deviceId",
                    DeviceInfo.getInstance().deviceId
                    ).setPath("/gov-ding-ops/log/content/upload").build()

                // MediaIdCallback deletes the local zip whether this request succeeds or fails.
                networkService.sendRequest(request, String::class.java, MediaIdCallback(zipPath))

            }
            else {
                // With no network service nothing is sent and the zip file stays on disk.
                Logger.e("TaurusTLog", "LogFile", "networkService is null")
            }
        }

        fun deleteFile(filePath: String) {
            val file = File(filePath)
            deleteRecursively(file)
        }

        /**
         * 删除文件夹或文件
         *
         * @param file 要删除的文件夹或文件
         */
        fun deleteRecursively(file: File) {
            // Directories recurse into each child; a plain path that does not exist is ignored.
            if (file.isDirectory()) {
                val subFiles: Array<File> = file.listFiles()
                for (subFile in subFiles) {
                    deleteRecursively(subFile)
                    Logger.e("TaurusTLog", "LogFile", "删除文件夹文件：" + subFile.getAbsoluteFile())
                }
            } else if (file.exists()) {
                file.delete()
                Logger.e("TaurusTLog", "LogFile", "删除文件成功！")
            }
        }

        private fun getMimeType(filePath: String): String {
            // 读取文件的后缀名
            if (TextUtils.isEmpty(filePath)) {
                return "file/unknown"
            }
            // With no dot lastIndexOf gives -1, so substring(0) keeps the whole path: "app.LOG"
            // gives "log" and "notes" gives "notes", both ending as file/unknown; a trailing dot
            // leaves an empty suffix.
            val dotIndex = filePath.lastIndexOf(".")
            var suffix = filePath.substring(dotIndex + 1)
            suffix = suffix.lowercase(Locale.getDefault())
            if (TextUtils.isEmpty(suffix)) {
                return "file/unknown"
            }

            // Results pair a category with the extension rather than standard MIME names, e.g.
            // jpeg maps to image/jpg; anything unlisted is file/unknown.
            val type = when (suffix) {
                "txt" -> "normal/txt"
                "pdf" -> "normal/pdf"
                "psd" -> "normal/psd"
                "ai" -> "normal/ai"
                "doc" -> "office/doc"
                "docx" -> "office/docx"
                "xls" -> "office/xls"
                "xlsx" -> "office/xlsx"
                "ppt" -> "office/ppt"
                "pptx" -> "office/pptx"
                "jpg", "jpeg" -> "image/jpg"
                "png" -> "image/png"
                "bmp" -> "image/bmp"
                "gif" -> "image/gif"
                "webp" -> "image/webp"
                "wmv" -> "video/wmv"
                "avi" -> "video/avi"
                "mp4" -> "video/mp4"
                "mpg" -> "video/mpg"
                "mkv" -> "video/mkv"
                "vob" -> "video/vob"
                "rmvb" -> "video/rmvb"
                "rm" -> "video/rm"
                "wav" -> "audio/wav"
                "mp3" -> "audio/mp3"
                "ogg" -> "audio/ogg"
                "amr" -> "audio/amr"
                "opus" -> "audio/opus"
                "zip" -> "normal/zip"
                "rar" -> "normal/rar"
                else -> "file/unknown"
            }
            return type
        }

        private class ZipUploadTask constructor(
            private val filesDirPath: ArrayList<String>,
            private val zipPath: String,
            private val fileType: String,
            private val callBack: UploadCallback
        ) : Runnable {
            override fun run() {
                // An empty list fails at once, before any zip is written, clearing the flag before
                // the callback runs.
                if (filesDirPath.isEmpty()) {
                    setUploading(false)
                    callBack.onFailure("no log files")
                    return
                }
                try {
                    // Runs on the pool thread. Any zip or upload exception clears the flag, and
                    // callBack is notified of the failure on that path.
                    LogZipper.zipFiles(filesDirPath, zipPath)
                    // On the success path the flag stays set after this returns, until
                    // ZipUploadCallback answers.
                    uploadZipFile(zipPath, fileType, callBack)
                } catch (e: Exception) {
                    Logger.e("TaurusTLog", "LogFile", "zip log fail :" + e.message)
                    setUploading(false)
                    callBack.onFailure("zip log fail :" + e.message)
                }
            }
        }

        /**
         * Maps upload listener events to one UploadCallback outcome: onWarning with a key is
         * success, onWarning without a key and onResult are failures, and the other overrides take
         * no action.
         */
        private class ZipUploadCallback constructor(private val callBack: UploadCallback) : NoOpListenerAdapter() {
            override fun onError(uploadKey: String) {
            }

            override fun onResult(uploadKey: String?, errorMsg: String?) {
                Logger.e("TaurusTLog", "LogFile", "uploadFile zip log fail:$errorMsg")
                // Each outcome clears the flag before notifying, so the callback may start a new
                // upload without it being dropped.
                setUploading(false)
                callBack.onFailure("uploadFile zip log fail:$errorMsg")

            }

            override fun onStart() {}
            override fun onProgress(progress: Long, total: Long) {}

            override fun onFinish() {}

            override fun onWarning(key: String?) {
                if (null != key) {
                    setUploading(false)
                    // The key is handed on as the mediaId argument of UploadCallback.onSuccess.
                    callBack.onSuccess(key)
                } else {
                    Logger.e("TaurusTLog", "LogFile", "uploadFile zip log fail")
                    setUploading(false)
                    callBack.onFailure("uploadFile zip log fail")
                }
            }
        }

        /**
         * Removes the zip after the media id report: on success through the pool, on error
         * directly on the thread delivering the error.
         */
        private class MediaIdCallback constructor(private val zipPath: String) : ApiCallback() {
            override fun onUploadSuccess(mediaId: String?) {
                ThreadPool.getInstance().executor.execute { deleteFile(zipPath) }
            }

            override fun onError(error: ApiError) {
                Logger.e("TaurusTLog", "LogFile", "uploadLogMediaId networkService is error:" + error.errorMsg)
                deleteFile(zipPath)
            }
        }
    }

    /**
     * Result sink for uploadFiles: onSuccess receives the upload key, onFailure a readable
     * message.
     */
    interface UploadCallback {
        fun onSuccess(mediaId: String)
        fun onFailure(errorMsg: String)
    }
}
