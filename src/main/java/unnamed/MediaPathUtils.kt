package unnamed

/** File name and extension of a local path or URL. */
object MediaPathUtils {
    @JvmStatic
    fun getFileName(path: String?): String? {
        if (path.isNullOrEmpty()) return path
        return path.substringBefore('?').substringAfterLast('/')
    }

    /** The text after the last dot of the file name, or "" when it has none. */
    @JvmStatic
    fun getFileExtension(path: String?): String? {
        val name = getFileName(path) ?: return null
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }
}
