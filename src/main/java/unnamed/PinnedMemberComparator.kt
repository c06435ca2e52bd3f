/*
 * Orders members with null members last and maxCount 1 first. When creation times differ, the
 * member matching a positive pinnedMember createTime leads. With no such pin, zero createTime goes
 * last. Otherwise names resolved from extra decide, empty names last. Equal creation times defer
 * to MemberNameComparator.
 */
package unnamed

internal class PinnedMemberComparator(private val pinnedMember: ConversationInfo?) : Comparator<ConversationInfo> {

    private val nameComparator: MemberNameComparator = MemberNameComparator()

    override fun compare(o1: ConversationInfo?, o2: ConversationInfo?): Int {
        return compareMembers(o1, o2)
    }

    fun compareMembers(bpv1: ConversationInfo?, bpv2: ConversationInfo?): Int {
        if (bpv1 == null && bpv2 == null) return 0
        if (bpv1 == null) return 1
        if (bpv2 == null) return -1

        if (bpv1.maxCount == 1L) return -1
        if (bpv2.maxCount == 1L) return 1

        if (bpv1.createTime != bpv2.createTime) {
            // For example, a pin at time 100 puts a member created at 100 before one at 200. If
            // the pin matches neither member, the zero-createTime rule is skipped and names
            // decide.
            if (pinnedMember != null && pinnedMember.createTime > 0) {
                if (pinnedMember.createTime == bpv1.createTime) {
                    return -1
                } else if (pinnedMember.createTime == bpv2.createTime) {
                    return 1
                }
            } else {
                if (bpv1.createTime == 0L) return 1
                if (bpv2.createTime == 0L) return -1
            }

            val s1 = MemberNameResolver.instance.resolve(bpv1.extra) ?: ""
            val s2 = MemberNameResolver.instance.resolve(bpv2.extra) ?: ""
            if (s1.isEmpty() && s2.isEmpty()) return 0
            if (s1.isEmpty()) return 1
            if (s2.isEmpty()) return -1
            return s1.compareTo(s2)
        }


        // Equal createTime, including both 0, falls back to category and remark ordering.
        return nameComparator.compareMembers(bpv1, bpv2)
    }
}
