package unnamed

/** List helpers. */
object ListUtils {
    @JvmStatic
    fun <T> emptyList(): List<T> = java.util.Collections.emptyList()

    /** The last element of [list], or null when it is null or empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    fun <T> lastOrNull(list: List<T>?): T? = list?.lastOrNull()

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()
}
