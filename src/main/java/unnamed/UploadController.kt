package unnamed

/** Controls a running media upload of a message. */
interface UploadController {
    fun cancel()
}
