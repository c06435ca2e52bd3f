package unnamed

/** Null-safe number conversions. */
object NumberUtils {
    /** The value, or 0 when it is null. */
    @JvmStatic
    fun toLong(value: Long?): Long = value ?: 0L

    /** The number in the text, or 0 when it is null or not a number. */
    @JvmStatic
    fun toLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun parseLong(value: String?): Long = toLong(value)

    /** The value, or false when it is null. */
    @JvmStatic
    fun toBoolean(value: Boolean?): Boolean = value ?: false
}
