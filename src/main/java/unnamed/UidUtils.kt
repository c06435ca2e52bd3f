package unnamed

object UidUtils {
    /** A blank id or "0" names nothing. */
    @JvmStatic
    fun isEmpty(id: String?): Boolean = id.isNullOrBlank() || id == "0"
}
