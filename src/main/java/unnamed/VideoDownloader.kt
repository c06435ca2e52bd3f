package unnamed

import java.io.File

/** Writes a cached video to the app's movies folder and tells where it went. */
object VideoDownloader {
    interface DownloadCallback {
        fun onSuccess(savedPath: String)

        fun onFailure(throwable: Throwable)
    }

    @JvmStatic
    fun download(data: ByteArray, name: String, ext: String, callback: DownloadCallback) {
        try {
            val context = AppContextHolder.getContext()
            val dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES) ?: context.filesDir
            val file = File(dir, name + ext)
            file.writeBytes(data)
            callback.onSuccess(file.absolutePath)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }
}
