package unnamed

/** The largest local file a web app may upload to the drive. */
object UploadLimit {
    private const val MAX_SIZE = 200L * 1024 * 1024

    @JvmStatic
    fun maxSize(): Long = MAX_SIZE
}
