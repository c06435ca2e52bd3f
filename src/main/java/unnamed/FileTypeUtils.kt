package unnamed

import android.webkit.MimeTypeMap

/** MIME type of a file from its extension; "application/octet-stream" when unknown. */
object FileTypeUtils {
    @JvmStatic
    fun getMimeType(path: String): String {
        val ext = path.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
    }
}
