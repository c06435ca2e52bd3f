package unnamed

/** File name helpers. */
object FileUtil {
    /** The text after the last dot of [name], or "" when it has none. */
    @JvmStatic
    fun getFileNameSuffix(name: String?): String {
        val dot = name?.lastIndexOf('.') ?: -1
        return if (dot < 0) "" else name!!.substring(dot + 1)
    }
}
