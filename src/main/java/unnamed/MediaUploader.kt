package unnamed

import java.io.File

/** Uploads a local file to the media store; answers its media id, or null on failure. */
interface MediaUploader {
    fun upload(file: File): String?
}
