/*
 * Holds member lists in memory for at most three conversations, each list behind a SoftReference.
 * It is the front tier that CompositeMemberCache reads first and refreshes through cacheMembers.
 * Only cacheMembers, deleteMembers and clearCache change the cache. insertMembers, removeMembers
 * and updateMembers return 0 and leave it untouched.
 */
package unnamed

import android.text.TextUtils
import android.util.LruCache
import java.lang.ref.SoftReference

internal class MemberCache : MemberCacheSource {

    companion object {
        private const val CACHE_TAG = "[MemberCache CACHE]"
        private const val TAG = "[TAG] ConvMember"
    }

    /**
     * LruCache counts entries by default, so capacity 3 means the least recently used conversation
     * is dropped when a fourth is stored. The garbage collector may also clear a list, after which
     * it reads as absent.
     */
    private val cache: LruCache<String, SoftReference<List<ConversationInfo>?>> = LruCache(3)

    /**
     * These hold the last logged cid and size and are shared by both query methods, so repeated
     * identical queries log only once.
     */
    private var cachedCid: String? = null
    private var cachedSize: Int = 0

    override fun queryMembers(cid: String): List<ConversationInfo> {
        // The result is a new list, so callers can change it without touching the cached list.
        val list = ArrayList<ConversationInfo>()
        if (cid.isNotEmpty()) {
            val ref = cache.get(cid)
            ref?.get()?.let { list.addAll(it) }
        }
        val size = list.size
        // Only log when the queried conversation or the result size changes
        if (!TextUtils.equals(cachedCid, cid) || cachedSize != size) {
            Logger2.info(CACHE_TAG, "query, cid=$cid, size=$size")
            cachedCid = cid
            cachedSize = size
        }
        return list
    }

    override fun queryMembersByIds(cid: String, ids: List<Long>?): List<ConversationInfo> {
        // A null or empty id list yields an empty result even when the conversation is cached.
        if (ids.isNullOrEmpty()) {
            return ListUtils.emptyList()
        }
        val list = ArrayList<ConversationInfo>()
        if (cid.isNotEmpty()) {
            val ref = cache.get(cid)
            ref?.get()?.let {
                // Only members whose uid is in ids are kept; ids with no cached member are left
                // out.
                list.addAll(it.filter { m -> ids.contains(m.uid) })
            }
        }
        val size = list.size
        if (!TextUtils.equals(cachedCid, cid) || cachedSize != size) {
            Logger2.info(CACHE_TAG, "query, cid=$cid, size=$size")
            cachedCid = cid
            cachedSize = size
        }
        return list
    }

    override fun insertMembers(cid: String, members: List<ConversationInfo>, clearOld: Boolean): Int {
        return 0
    }

    override fun cacheMembers(cid: String, members: List<ConversationInfo>): Int {
        val logger = ImLogger2.create(TAG)
        try {
            // An empty list is refused and 0 is returned, so an empty conversation is never cached
            // and countMembers stays 0 for it.
            if (TextUtils.isEmpty(cid) || members.isEmpty()) {
                logger.info("$CACHE_TAG insert failed, cid=$cid, members.size=${members.size}")
                return 0
            }
            // The caller's list is wrapped as given, replacing any earlier list for cid and making
            // it the most recently used.
            cache.put(cid, SoftReference(members))
            logger.info("$CACHE_TAG insert, cid=$cid, members.size=${members.size}")
            return members.size
        } finally {
            ImLogger2.release(logger)
        }
    }

    override fun removeMembers(cid: String, ids: List<Long>?): Int {
        return 0
    }

    override fun updateMembers(cid: String, members: List<ConversationInfo>): Int {
        return 0
    }

    override fun deleteMembers(cid: String): Int {
        val logger = ImLogger2.create(TAG)
        var result = 0
        try {
            if (TextUtils.isEmpty(cid)) {
                logger?.info("$CACHE_TAG delete failed, cid=$cid")
                return 0
            }
            val ref = cache.remove(cid)
            if (ref != null) {
                // Returns the size of the removed list, or 0 when it was absent or already
                // collected.
                result = ref.get()?.size ?: 0
            }
            logger?.info("$CACHE_TAG delete, cid=$cid, result=$result")
            return result
        } finally {
            ImLogger2.release(logger)
        }
    }

    override fun countMembers(cid: String): Int {
        val logger = ImLogger2.create(TAG)
        var result = 0
        try {
            if (TextUtils.isEmpty(cid)) {
                logger.info("$CACHE_TAG getCount failed, cid=$cid")
                return 0
            }
            val ref = cache.get(cid)
            if (ref != null) {
                // A collected reference counts as 0, which CompositeMemberCache reads as not
                // cached.
                result = ref.get()?.size ?: 0
            }
            logger.info("$CACHE_TAG getCount, cid=$cid, result=$result")
            return result
        } finally {
            ImLogger2.release(logger)
        }
    }

    override fun clearCache() {
        val logger = ImLogger2.create(TAG)
        try {
            cache.evictAll()
        } finally {
            ImLogger2.release(logger)
        }
    }
}
