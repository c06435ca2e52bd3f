/*
 * Defines the operations shared by the memory and database member stores, so CompositeMemberCache
 * can layer one over the other. Each mutator returns an Int count of what it changed.
 */
package unnamed

internal interface MemberCacheSource {

    fun queryMembers(cid: String): List<ConversationInfo>
    fun queryMembersByIds(cid: String, ids: List<Long>?): List<ConversationInfo>
    fun insertMembers(cid: String, members: List<ConversationInfo>, clearOld: Boolean): Int
    fun cacheMembers(cid: String, members: List<ConversationInfo>): Int
    fun removeMembers(cid: String, ids: List<Long>?): Int
    fun updateMembers(cid: String, members: List<ConversationInfo>): Int
    fun deleteMembers(cid: String): Int
    fun countMembers(cid: String): Int
    fun clearCache()
}
