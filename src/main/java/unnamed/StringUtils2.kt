package unnamed

/** String helpers. */
object StringUtils2 {
    /** The decimal int in [text], or null when it is null or not a number. */
    @JvmStatic
    fun parseIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()

    /** Whether [text] starts with [prefix]; null text never does. */
    @JvmStatic
    fun startsWith(prefix: String, text: String?, ignoreCase: Boolean): Boolean = text?.startsWith(prefix, ignoreCase) ?: false

    /** The decimal long in [text], or null when it is null or not a number. */
    @JvmStatic
    fun parseLong(text: String?): Long? = text?.trim()?.toLongOrNull()
}
