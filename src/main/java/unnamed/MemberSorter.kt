package unnamed

/** Orders a member page: sort type 1 by name (default), 2 by org (category first). */
class MemberSorter {
    var sortType: Int = SORT_DEFAULT
        private set

    fun setSortType(type: Int) {
        sortType = type
    }

    fun sort(members: List<ConversationInfo>): List<ConversationInfo> =
        members.sortedWith(if (sortType == SORT_ORG) TopMemberNameComparator() else MemberNameComparator())

    companion object {
        const val SORT_DEFAULT = 1
        const val SORT_ORG = 2
    }
}
