package unnamed

/** String helpers. */
object StringUtils2 {
    /** The decimal int in [text], or null when it is null or not a number. */
    @JvmStatic
    fun parseIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}
