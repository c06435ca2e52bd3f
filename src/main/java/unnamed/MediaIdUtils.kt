package unnamed

/** Media ids of the app's media server URLs. */
object MediaIdUtils {
    /** The media id a URL ends with: its last path segment without query or extension. */
    @JvmStatic
    fun parse2MediaId(url: String?): String {
        val path = url?.substringBefore('?').orEmpty()
        return path.substringAfterLast('/').substringBeforeLast('.')
    }
}
