/*
 * Declares an asynchronous store of conversation members, kept per cid. Callers save, add, remove,
 * load, count and delete ConversationInfo entries, with results delivered on Callback. They also
 * register TextListener instances and reach the implementation through getInstance.
 */
package unnamed

import com.alibaba.wukong.Callback

interface ConversationManager {

    fun addListener(listener: TextListener?)

    fun removeListener(listener: TextListener?)

    fun saveMembers(cid: String?, members: List<ConversationInfo>, isNew: Boolean, callback: Callback<Int>?)

    fun addMembers(cid: String?, members: List<ConversationInfo>, callback: Callback<Int?>?)

    fun removeMembers(cid: String?, members: List<ConversationInfo>, callback: Callback<Int?>?)

    fun clearConversation(cid: String?)

    fun loadMember(cid: String?, uid: Long, callback: Callback<ConversationInfo?>?)

    fun loadMembers(cid: String?, callback: Callback<List<ConversationInfo>?>?)

    fun loadMembersByIds(cid: String?, ids: List<Long>?, callback: Callback<List<ConversationInfo>?>?)

    fun deleteMember(cid: String?, callback: Callback<Int?>?)

    fun deleteMembersByIds(cid: String?, ids: List<Long>?, callback: Callback<Int?>?)

    fun countMembers(cid: String?, callback: Callback<Int?>?)

    fun clearAll()

    companion object {

        // Delegates to ManagerHolder, so every caller of this interface gets whatever instance
        // that holder returns.
        fun getInstance(): ConversationManager {
            return ManagerHolder.getInstance()
        }
    }
}
