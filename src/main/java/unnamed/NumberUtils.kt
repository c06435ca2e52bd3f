package unnamed

/** Null-safe number conversions. */
object NumberUtils {
    /** The value, or 0 when it is null. */
    @JvmStatic
    fun toLong(value: Long?): Long = value ?: 0L

    /** The value, or false when it is null. */
    @JvmStatic
    fun toBoolean(value: Boolean?): Boolean = value ?: false
}
