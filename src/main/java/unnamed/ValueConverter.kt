package unnamed

/** Boxed wire numbers to primitives; null is 0. */
object ValueConverter {
    @JvmStatic
    fun convert(value: Int?): Int = value ?: 0

    @JvmStatic
    fun convert(value: Long?): Long = value ?: 0L
}
