package unnamed

/** Index labels for contact lists: a latin letter is its own upper-case label, anything else "#". */
object Pinyin {
    fun toPinyin(ch: Char): String =
        if (ch in 'a'..'z' || ch in 'A'..'Z') ch.uppercaseChar().toString() else "#"
}
