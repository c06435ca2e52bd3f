package unnamed

/** Joins texts into one, skipping nulls. */
object StringJoinUtils {
    @JvmStatic
    fun join(vararg parts: String?): String = parts.filterNotNull().joinToString("")
}
