package unnamed

/**
 * Pinyin of a name for sorting and search: latin text is its own pinyin (lower case); other
 * characters are kept as they are, since no dictionary is bundled.
 */
class PinyinConverter private constructor() {

    fun getPinyin(text: String?): String? = text?.lowercase()

    companion object {
        private val INSTANCE = PinyinConverter()

        @JvmStatic
        fun getInstance(): PinyinConverter = INSTANCE
    }
}
