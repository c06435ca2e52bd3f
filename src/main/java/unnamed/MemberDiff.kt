package unnamed

/**
 * Splits a new member list against the stored one by uid: [to insert, to delete, to update]. A
 * member in both lists is updated only when a stored field changed.
 */
object MemberDiff {

    @JvmStatic
    fun diff(members: List<ConversationInfo>, existing: List<ConversationInfo>): Array<List<ConversationInfo>?> {
        val stored = existing.associateBy { it.uid }
        val incoming = members.map { it.uid }.toSet()
        val toInsert = members.filter { it.uid !in stored }
        val toDelete = existing.filter { it.uid !in incoming }
        val toUpdate = members.filter { member -> stored[member.uid]?.let { fields(it) != fields(member) } ?: false }
        return arrayOf(toInsert, toDelete, toUpdate)
    }

    private fun fields(m: ConversationInfo): List<Any?> = listOf(
        m.maxCount, m.avatar, m.nick, m.remark, m.title, m.lastTime, m.createTime, m.extra, m.selected,
        m.role, m.phone, m.email, m.department, m.position, m.memberIds
    )
}
