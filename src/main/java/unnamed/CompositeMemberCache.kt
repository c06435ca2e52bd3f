/*
 * Serves member lists per conversation from two tiers, a memory cache in front of a database
 * store, both behind MemberCacheSource. Reads try memory first and fall back to the database,
 * copying database hits into memory when caching is enabled. Writes always go to the database
 * first. Memory is then refreshed from a fresh database read only for conversations it already
 * holds. One read-write lock is shared by all methods, so the database write and the memory
 * refresh form a single step that no reader sees halfway.
 */
package unnamed

import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

internal class CompositeMemberCache() : MemberCacheSource {

    /**
     * Queries and counts take the read lock, while every mutation and clearCache take the write
     * lock.
     */
    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    private val memoryCache: MemberCacheSource = MemberCache()
    private val dbCache: MemberCacheSource = MemberDatabase()

    /**
     * Read once at construction; when false, reads and writes never put lists into memory.
     */
    private var cacheEnabled: Boolean = FeatureConfig.isMemberCacheEnabled()

    override fun queryMembers(cid: String): List<ConversationInfo> {
        lock.readLock().withLock {
            // An empty result means the conversation is not cached or its soft reference was
            // collected, and either way the database is asked.
            var members = memoryCache.queryMembers(cid)

            if (members.isEmpty()) {
                members = dbCache.queryMembers(cid)

                if (members.isNotEmpty() && cacheEnabled) {
                    memoryCache.cacheMembers(cid, members)
                }
            }

            return members
        }
    }

    override fun queryMembersByIds(cid: String, ids: List<Long>?): List<ConversationInfo> {
        lock.readLock().withLock {

            // MemberCache returns an empty list when ids is null or empty or when none of the ids
            // match, so those cases also reach the database.
            val members = memoryCache.queryMembersByIds(cid, ids)
            if (members.isNotEmpty()) {
                return members
            }

            val dbMembers = dbCache.queryMembersByIds(cid, ids)
            if (dbMembers.isNotEmpty() && cacheEnabled) {
                // The whole conversation is cached, not just the requested ids. For example,
                // asking for id 5 with memory empty loads every member of cid, so a later query
                // for id 7 is served from memory.
                memoryCache.cacheMembers(cid, dbCache.queryMembers(cid))
            }

            return dbMembers
        }
    }

    override fun insertMembers(cid: String, members: List<ConversationInfo>, clearOld: Boolean): Int {
        lock.writeLock().withLock {
            val result = dbCache.insertMembers(cid, members, clearOld)

            // With caching enabled, only refresh conversations that are already in memory
            if (result > 0 && (cacheEnabled && hasCachedMembers(cid))) {
                memoryCache.cacheMembers(cid, dbCache.queryMembers(cid))
            }

            return result
        }
    }

    override fun cacheMembers(cid: String, members: List<ConversationInfo>): Int {
        lock.writeLock().withLock {
            val result = dbCache.cacheMembers(cid, members)

            if (result > 0 && (cacheEnabled && hasCachedMembers(cid))) {
                memoryCache.cacheMembers(cid, dbCache.queryMembers(cid))
            }

            return result
        }
    }

    override fun updateMembers(cid: String, members: List<ConversationInfo>): Int {
        lock.writeLock().withLock {
            val result = dbCache.updateMembers(cid, members)

            if (result > 0) {
                if (cacheEnabled && hasCachedMembers(cid)) {
                    memoryCache.cacheMembers(cid, dbCache.queryMembers(cid))
                }
            }

            return result
        }
    }

    override fun deleteMembers(cid: String): Int {
        lock.writeLock().withLock {
            // After a successful delete with caching enabled, a cached conversation is evicted
            // from memory rather than refreshed.
            val result = dbCache.deleteMembers(cid)

            if (result > 0) {
                if (cacheEnabled) {
                    if (hasCachedMembers(cid)) {
                        memoryCache.deleteMembers(cid)
                    }
                } else {
                    memoryCache.cacheMembers(cid, dbCache.queryMembers(cid))
                }
            }

            return result
        }
    }

    override fun removeMembers(cid: String, ids: List<Long>?): Int {
        lock.writeLock().withLock {
            val result = dbCache.removeMembers(cid, ids)

            if (result > 0 && (cacheEnabled && hasCachedMembers(cid))) {
                memoryCache.cacheMembers(cid, dbCache.queryMembers(cid))
            }

            return result
        }
    }

    override fun countMembers(cid: String): Int {
        lock.readLock().withLock {
            val count = memoryCache.countMembers(cid)

            // A positive memory count is trusted; zero cannot tell an uncached conversation from
            // an empty one, so the database decides.
            return if (count > 0) {
                count
            } else {
                dbCache.countMembers(cid)
            }
        }
    }

    override fun clearCache() {
        lock.writeLock().withLock {
            // Only memory is cleared; the database keeps its rows, and the next query reloads
            // them.
            memoryCache.clearCache()
        }
    }

    /**
     * A positive count means memory holds a live list, and this gates the write-path refreshes so
     * writes never add new conversations to memory.
     */
    private fun hasCachedMembers(cid: String): Boolean {
        return memoryCache.countMembers(cid) > 0
    }
}
