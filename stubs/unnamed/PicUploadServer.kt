// Replacement for the media server's picture upload, in memory: keeps each uploaded file's size under
// its id and answers the picture's download URL on this machine (the "im.media.host" setting).
package unnamed

import java.io.File

object PicUploadServer {
    val uploads = HashMap<String, Long>()

    fun install() {
        LocalHttpClient.route(PicUploader.PATH_UPLOAD) { params ->
            val file = File(params["path"] ?: "")
            if (!file.isFile) throw LocalHttpClient.ServerError("404", "no file: ${file.path}")
            val id = params["origId"].takeUnless { it.isNullOrEmpty() } ?: file.name
            uploads[id] = file.length()
            System.getProperty("im.media.host", "http://127.0.0.1:8080") + "/pic/" + id
        }
    }
}
