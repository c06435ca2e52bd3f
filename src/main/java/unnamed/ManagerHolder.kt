/*
 * Serves one lazily created ConversationManager whose member operations go straight to a
 * CompositeMemberCache keyed by conversation id. Each call that takes a callback checks the id
 * first. A null id reports onException("-1", "cid is null") and skips the cache. Otherwise the
 * cache result goes to onSuccess on the calling thread. Listeners are kept in a copy-on-write
 * list.
 */
package unnamed

import com.alibaba.wukong.Callback
import java.util.concurrent.CopyOnWriteArrayList

/** Holds the app's ConversationManager: group members kept in the member cache (memory over the database). */
internal object ManagerHolder {
    private val managerInstance: ConversationManager by lazy { CachedConversationManager(CompositeMemberCache()) }

    @JvmStatic
    fun getInstance(): ConversationManager = managerInstance

    private class CachedConversationManager(private val cache: MemberCacheSource) : ConversationManager {
        private val listeners = CopyOnWriteArrayList<TextListener>()

        override fun addListener(listener: TextListener?) {
            // Null listeners are ignored, and a listener that is already registered is not added
            // twice.
            if (listener != null && !listeners.contains(listener)) listeners.add(listener)
        }

        override fun removeListener(listener: TextListener?) {
            listeners.remove(listener)
        }

        override fun saveMembers(cid: String?, members: List<ConversationInfo>, isNew: Boolean, callback: Callback<Int>?) {
            // The elvis to Unit lets this early return compile when callback is null, and in that
            // case the call just ends without any report.
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            callback?.onSuccess(cache.insertMembers(cid, members, isNew))
        }

        override fun addMembers(cid: String?, members: List<ConversationInfo>, callback: Callback<Int?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            // Unlike saveMembers, this insert always passes isNew as false.
            callback?.onSuccess(cache.insertMembers(cid, members, false))
        }

        override fun removeMembers(cid: String?, members: List<ConversationInfo>, callback: Callback<Int?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            // Only each member's uid reaches the cache.
            callback?.onSuccess(cache.removeMembers(cid, members.map { it.uid }))
        }

        override fun clearConversation(cid: String?) {
            // A null id is ignored without any report, because this method has no callback.
            if (cid != null) cache.deleteMembers(cid)
        }

        override fun loadMember(cid: String?, uid: Long, callback: Callback<ConversationInfo?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            // Looks up a one-id list, so an absent member yields onSuccess(null) rather than an
            // error.
            callback?.onSuccess(cache.queryMembersByIds(cid, listOf(uid)).firstOrNull())
        }

        override fun loadMembers(cid: String?, callback: Callback<List<ConversationInfo>?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            callback?.onSuccess(cache.queryMembers(cid))
        }

        override fun loadMembersByIds(cid: String?, ids: List<Long>?, callback: Callback<List<ConversationInfo>?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            callback?.onSuccess(cache.queryMembersByIds(cid, ids))
        }

        override fun deleteMember(cid: String?, callback: Callback<Int?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            // Deletes every member stored for cid, the same cache call that clearConversation
            // makes.
            callback?.onSuccess(cache.deleteMembers(cid))
        }

        override fun deleteMembersByIds(cid: String?, ids: List<Long>?, callback: Callback<Int?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            callback?.onSuccess(cache.removeMembers(cid, ids))
        }

        override fun countMembers(cid: String?, callback: Callback<Int?>?) {
            if (cid == null) return callback?.onException("-1", "cid is null") ?: Unit
            callback?.onSuccess(cache.countMembers(cid))
        }

        override fun clearAll() {
            // Drops the whole cache, and the listener list is left untouched.
            cache.clearCache()
        }
    }
}
