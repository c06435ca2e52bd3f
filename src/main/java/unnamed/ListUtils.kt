package unnamed

/** List helpers. */
object ListUtils {
    @JvmStatic
    fun <T> emptyList(): List<T> = java.util.Collections.emptyList()
}
