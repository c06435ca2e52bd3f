package unnamed

open class MemberNameComparator() : Comparator<ConversationInfo> {

    companion object {}

    override fun compare(o1: ConversationInfo?, o2: ConversationInfo?): Int {
        return compareMembers(o1, o2)
    }

    open fun compareMembers(bpv1: ConversationInfo?, bpv2: ConversationInfo?): Int {
        val v1 = sortCategory(bpv1)
        val v2 = sortCategory(bpv2)

        if (v1 == v2) {

            // Status is compared as text, so 10 sorts before 9.
            val remark = if (v1.toInt() == 1) bpv1?.status?.toString() ?: "" else bpv1?.remark ?: ""
            val remark2 = if (v1.toInt() == 1) bpv2?.status?.toString() ?: "" else bpv2?.remark ?: ""

            return remark.compareTo(remark2)
        } else if (v1 >= v2) {
            return 1
        }

        return -1
    }

    // Members with a status come first, then maxCount == 1, then by the first character of the remark
    open fun sortCategory(bpv1: ConversationInfo?): Char {
        if (bpv1 != null && bpv1.status >= 0) return '\u0001'
        if (bpv1?.maxCount != 1L) {
            val ch: Char = StringUtils.firstCharOrDefault(bpv1?.remark, '#')
            return if (ch == '#') '{' else ch
        }
        return '\u0000'
    }
}
