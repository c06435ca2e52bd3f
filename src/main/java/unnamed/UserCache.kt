/*
 * Keeps an in-memory LRU cache of user entities keyed by uid, backed by the local database of the
 * logged-in account. getUsersByIds serves ids from the cache first, can query the database in
 * batches for the misses and caches what comes back, then wraps the merged list in a Response.
 * Every cache write goes through cacheEntities, which also tracks the logged-in user's entity in
 * currentEntity and reports ownness changes. Once registerEventListener has been called,
 * CacheEventListener clears the cache on login event type 3 and warms it from the database on type
 * 1.
 */
package unnamed

import android.text.TextUtils
import android.util.LruCache
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.user.interfaze.model.Ownness
import com.alibaba.taurus.user.interfaze.model.User

object UserCache {
    /**
     * Caps both the LRU capacity and the number of rows the warm-up task reads.
     */
    private var maxSize = 10000

    private val cache = LruCache<String, UserBaseEntity>(maxSize)
    /**
     * The logged-in user's entity from the last cache write, or null before one arrives or after
     * event type 3.
     */
    private var currentEntity: UserBaseEntity? = null

    private val emptyCode = "-1"
    private val emptyMessage = "data is empty"

    fun registerEventListener() {
        ServiceLocator2.register(LoginEvent::class.java, CacheEventListener)
    }

    /**
     * Cached hits come first, in request order, followed by database rows. For example, with ids
     * [a,b,c], b cached and only c in the database, the data is [b,c]. success is false only when
     * nothing was found.
     */
    fun getUsersByIds(accountIds: List<String>, queryDatabase: Boolean): Response<List<UserBaseEntity>> {
        val response = Response<List<UserBaseEntity>>()

        val cachedData = loadFromCache(accountIds)
        val remoteData = if (queryDatabase) {
            // Each cached hit removes one matching id, so the database only sees the misses.
            val remainingIds = accountIds.toMutableList().apply {
                cachedData.forEach { this.remove(it.uid) }
            }
            if (remainingIds.isNotEmpty()) {
                loadFromDatabase(remainingIds).also {
                    // Rows come back into the cache here, so the next call for the same ids is
                    // served from memory.
                    if (it.isNotEmpty()) cacheEntities(it)
                }
            } else emptyList()
        } else emptyList()

        val combinedData = cachedData + remoteData
        response.data = combinedData
        response.success = combinedData.isNotEmpty()

        if (!response.success) {
            response.message = emptyMessage
            response.code = emptyCode
            Logger3.e("UserLocalService", "listGovSimpleUserByIds/ByCache", response.code + response.message)
        }
        return response
    }

    fun saveEntities(data: List<UserBaseEntity>, persist: Boolean) {
        cacheEntities(data)
        if (persist) {
            persistEntities(data)
        }
    }

    /**
     * Empty ids and misses are skipped, so the result can be shorter than the input.
     */
    private fun loadFromCache(accountIds: List<String>): List<UserBaseEntity> {
        return mutableListOf<UserBaseEntity>().apply {
            accountIds.forEach { id ->
                if (id.isEmpty() || TextUtils.isEmpty(id)) return@forEach
                cache.get(id)?.let(this::add)
            }
        }
    }

    // 按每批 100 个从本地数据库查询
    private fun loadFromDatabase(accountIds: List<String>): List<UserBaseEntity> {
        val pageSize = 100
        // This is a ceiling division: 250 ids give 3 pages, covering 0..100, 100..200 and
        // 200..250. No ids give 0 pages and no query.
        val totalPages = if (accountIds.size % pageSize == 0) {
            accountIds.size / pageSize
        } else {
            (accountIds.size / pageSize) + 1
        }

        val resultList = ArrayList<UserBaseEntity>(accountIds.size)
        val accountUid = LoginManager.getInstance().userId
        // The database is chosen by the logged-in user's id, so results depend on who is logged
        // in.
        val userDao = TaurusDatabaseManager.getGlobalDatabase().getDatabase(accountUid).userDao
        for (page in 0 until totalPages) {
            val fromIndex = page * pageSize
            val toIndex = (fromIndex + pageSize).coerceAtMost(accountIds.size)
            val batch = userDao.getByUids(accountIds.subList(fromIndex, toIndex))
            if (batch != null) {
                resultList.addAll(batch)
            }
        }
        return resultList
    }

    private fun cacheEntities(list: List<UserBaseEntity>) {
        for (entity in list) {
            if (entity.uid.isNullOrEmpty()) continue

            // 如果是当前登录用户,则记录
            if (entity.uid == LoginManager.getInstance().userId) {
                // This must run before currentEntity is replaced, because syncOwnness compares
                // against the previous entity.
                syncOwnness(entity)
                currentEntity = entity
            }

            // 检查用户状态
            if (entity.exist != null) {
                // An entity with a null exist is never cached, though it can still become
                // currentEntity.
                cache.put(entity.uid, entity)
            }
        }
    }

    private fun syncOwnness(entity: UserBaseEntity) {
        if (entity.uid != LoginManager.getInstance().userId) return

        // TextUtils.equals treats two nulls as equal. With no previous entity, any non-null
        // ownness triggers a notification.
        if (!TextUtils.equals(currentEntity?.ownness, entity.ownness)) {
            val ownness = JSON.parseObject(entity.ownness, Ownness::class.java)
            OwnnessListenerRegistry.notifyOwnnessChanged(ownness)
        }
    }

    private fun persistEntities(entities: List<UserBaseEntity>) {
        val accountUid = LoginManager.getInstance().userId
        TaurusDatabaseManager.getGlobalDatabase().getDatabase(accountUid).userDao.insertAll(entities)
    }

    object CacheEventListener: EventListener<LoginEvent> {
        class WarmUpTask : Runnable {
            override fun run() {
                val accountUid = LoginManager.getInstance().userId
                // This applies the same uid and exist filter as cacheEntities but leaves
                // currentEntity untouched.
                TaurusDatabaseManager.getGlobalDatabase().getDatabase(accountUid).userDao.getList(maxSize)?.forEach { user ->
                    if (user.uid.isNullOrEmpty() || user.exist == null) return@forEach
                    cache.put(user.uid, user)
                }
            }
        }

        override fun onMessage(event: LoginEvent) {
            handleEvent(event)
        }

        private fun handleEvent(loginEvent : LoginEvent) {
            if (loginEvent.type == 3) {
                cache.evictAll()
                currentEntity = null
            } else if (loginEvent.type == 1) {
                // The load runs on a pool thread, so the cache fills asynchronously after event
                // type 1.
                ThreadPool.a().c().execute(WarmUpTask()) // 预热数据
            }
        }
    }

    /** The fetched users marked for special attention. */
    fun getAttentionUsers(): List<User> = cache.snapshot().values.filter { it.isSpecialAttention }.mapNotNull { entityToUser(it) }

    /**
     * Returns null until the logged-in user's entity has passed through cacheEntities.
     */
    fun getCurrentUser(): User? {
        return entityToUser(currentEntity)
    }
}
