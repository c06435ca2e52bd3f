package unnamed

object ConvertUtils {
    /** null counts as false. */
    @JvmStatic
    fun toBoolean(value: Boolean?): Boolean = value ?: false
}
