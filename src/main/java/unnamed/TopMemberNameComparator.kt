package unnamed

internal class TopMemberNameComparator : MemberNameComparator() {

    /**
     * Selected members sort after maxCount-1 and status members but before letter-named ones.
     */
    override fun sortCategory(bpv1: ConversationInfo?): Char {
        if (bpv1?.selected == true) {
            return '\u0002'
        }
        return super.sortCategory(bpv1)
    }
}
