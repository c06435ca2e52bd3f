package unnamed

internal class HashAwareStringComparator : Comparator<String> {

    override fun compare(o1: String?, o2: String?): Int {
        return compareNames(o1, o2)
    }

    /**
     * Compares only the first character, so "Anna" and "Adam" compare equal; the result is the
     * difference between the two chars.
     */
    fun compareNames(name1: String?, name2: String?): Int {
        val ch1 = StringUtils.firstCharOrDefault(name1, '#')
        val ch2 = StringUtils.firstCharOrDefault(name2, '#')
        // '#' is mapped to '{' so that names without a leading letter sort after 'z'
        return (if (ch1 == '#') '{' else ch1) - if (ch2 == '#') '{' else ch2
    }
}
