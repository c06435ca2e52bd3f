package unnamed

/** Strings of the app's resources. */
object ContextUtils {
    @JvmStatic
    fun getString(id: Int): String = AppContextHolder.getContext().getString(id)
}
