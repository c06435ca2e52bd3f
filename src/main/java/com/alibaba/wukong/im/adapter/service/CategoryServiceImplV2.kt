/*
 * Implements the category service on top of RpcTask subclasses. Most public calls check their
 * arguments and login state, then build one task and run it on an executor taken from IMContext.
 * Each task's requestRpc either answers from the in-memory category cache held by ModuleCenter or
 * calls the remote service. Its onResult then writes a successful result back into the category
 * cache or the conversation service before passing the result on. listCategorys compares the
 * remote list with the cached one and rewrites the cache only when they differ; the companion flag
 * isUseCacheFirst forces at least one remote trip. Creating the service installs a
 * ConversationCategoryFilter as the CategoryPolicyHolder policy.
 */
package com.alibaba.wukong.im.adapter.service

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.ark.AIMConvSetTopListener
import com.alibaba.android.ark.AIMError
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.CategoryService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.category.CategoryObject
import com.laiwang.protocol.android.LWP
import unnamed.ArkServiceLocator
import unnamed.CategoryChangeListener
import unnamed.CategoryListenerRegistry
import unnamed.CategoryPolicyHolder
import unnamed.ConversationCategoryFilter
import unnamed.IMContext
import unnamed.ImLogger
import unnamed.LogSession
import unnamed.ModuleCenter
import unnamed.RpcTask
import unnamed.ServerClock
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Holds no per-instance state of its own; the only shared state is the companion flag and the
 * singletons reached through ModuleCenter, IMContext and CategoryPolicyHolder.
 */
class CategoryServiceImplV2(context: Context) : CategoryService {
    /**
     * Fetches one category, answering from the category cache when it holds the id and from the
     * remote service otherwise.
     */
    class GetCategoryTask(private val categoryId: Long, callbackCaptured: Callback<CategoryObject>?, callback: Callback<CategoryObject>?, complete: Boolean, executor: Executor?): RpcTask<Void?, CategoryObject>(callback, complete, executor) {
        /**
         * Set by requestRpc and read by onResult, so only data that came over the network is put
         * back into the cache; a cache hit is returned without being re-stored.
         */
        private var fetchedFromRemote = false
        
        override fun requestRpc(v: Void?, rpcHandler: Callback<CategoryObject>) {
            val category = ModuleCenter.getInstance().categoryCache.get(categoryId)
            if (category != null) {
                fetchedFromRemote = false
                rpcHandler.onSuccess(category)
            } else {
                fetchedFromRemote = true
                ModuleCenter.getInstance().remoteService.getCategory(categoryId, rpcHandler)
            }
        }
        
        /**
         * A failed result, or a successful one served from the cache, is returned unchanged.
         */
        override fun onResult(result: RpcTask<Void?, CategoryObject>.RpcResult?): RpcTask<Void?, CategoryObject>.RpcResult? {
            if (result?.success == true && fetchedFromRemote) {
                ModuleCenter.getInstance().categoryCache.put(result.data)
            }
            return result
        }
    }
    
    /**
     * Sends a fresh CategoryObject that carries only the title; the server's reply is completed
     * locally before it is cached.
     */
    class CreateCategoryTask(private val title: String, private val callbackCaptured: Callback<CategoryObject>?, callback: Callback<CategoryObject>?, complete: Boolean, executor: Executor?): RpcTask<Void?, CategoryObject>(callback, complete, executor) {
        override fun requestRpc(v: Void?, rpcHandler: Callback<CategoryObject>) {
            val obj = CategoryObject()
            obj.title = title
            ModuleCenter.getInstance().remoteService.createCategory(obj, rpcHandler)
        }
        
        override fun onResult(result: RpcTask<Void?, CategoryObject>.RpcResult?): RpcTask<Void?, CategoryObject>.RpcResult? {
            if (result?.success == true && result.data != null) {
                // Uses LWP.currentServerTime() when it is positive, otherwise the device clock,
                // and stamps the same value as both createAt and modifiedAt.
                val lTime = if (LWP.currentServerTime() > 0) LWP.currentServerTime() else System.currentTimeMillis()
                result.data?.createAt = lTime
                result.data?.modifiedAt = lTime
                // A category with tooLong2Sync set makes CachedConversationsTask answer from local
                // conversations with no remote call.
                result.data?.tooLong2Sync = true
                // The index comes from the cache's nextIndex() before put, so the stored object
                // already carries both timestamps and an index.
                result.data?.index = ModuleCenter.getInstance().categoryCache.nextIndex()
                ModuleCenter.getInstance().categoryCache.put(result.data)
            }
            return result
        }
    }
    
    /**
     * Deletes a category on the server and, once the server accepts, clears it out locally.
     */
    class DeleteCategoryTask(private val categoryId: Long, private val callbackCaptured: Callback<Void>?, callback: Callback<Void>?, complete: Boolean, executor: Executor?): RpcTask<Void?, Void>(callback, complete, executor) {
        override fun requestRpc(v: Void?, rpcHandler: Callback<Void>) {
            ModuleCenter.getInstance().remoteService.deleteCategory(categoryId, rpcHandler)
        }
        
        override fun onResult(result: RpcTask<Void?, Void>.RpcResult?): RpcTask<Void?, Void>.RpcResult? {
            // Result code "130032" is handled the same way as success. Conversations in the
            // category are first reassigned to category 0 through updateCategory(categoryId, 0L),
            // then the cache entry is removed.
            if (result?.success == true || "130032" == result?.code) {
                ModuleCenter.getInstance().conversationService.updateCategory(categoryId, 0L)
                ModuleCenter.getInstance().categoryCache.remove(categoryId)
            }
            return result
        }
    }
    
    /**
     * Sends the caller's object to the server.
     */
    class ModifyCategoryTask(private val category: CategoryObject, private val callbackCaptured: Callback<Void>?, callback: Callback<Void>?, complete: Boolean, executor: Executor?): RpcTask<Void?, Void>(callback, complete, executor) {
        override fun requestRpc(v: Void?, rpcHandler: Callback<Void>) {
            ModuleCenter.getInstance().remoteService.modifyCategory(category, rpcHandler)
        }
        
        override fun onResult(result: RpcTask<Void?, Void>.RpcResult?): RpcTask<Void?, Void>.RpcResult? {
            // The cache takes the caller's object only after the server accepts it, so a failed
            // modify leaves the old cached value in place.
            if (result?.success == true) {
                ModuleCenter.getInstance().categoryCache.put(category)
            }
            return result
        }
    }
    
    /**
     * Lists a category's conversations from the remote service, limited to cids, with no local
     * lookup first.
     */
    class ConversationsByCategoryTask(private val categoryId: Long, private val cids: List<String>?, private val callbackCaptured: Callback<List<Conversation>>?, callback: Callback<List<Conversation>>?, complete: Boolean, executor: Executor?): RpcTask<Void?, List<Conversation>>(callback, complete, executor) {
        override fun requestRpc(v: Void?, rpcHandler: Callback<List<Conversation>>) {
            ModuleCenter.getInstance().remoteService.listConversations(categoryId, cids, rpcHandler)
        }
        
        /**
         * The remote list is passed through conversationService.filter for this category. When
         * filter returns null, the unfiltered remote list is passed on and the cache is not
         * marked. The logger is finished in finally even if filter throws.
         */
        override fun onResult(rpcResult: RpcTask<Void?, List<Conversation>>.RpcResult): RpcTask<Void?, List<Conversation>>.RpcResult {
            var log: LogSession? = null
            try {
                log = ImLogger.logger("CategoryServiceImpl")
                if (rpcResult.success && rpcResult.data != null) {
                    log.info("[API] Rpc listConversationByCategoryId suc, sz=" + rpcResult.data.size)
                    val list = ModuleCenter.getInstance().conversationService.filter(rpcResult.data, categoryId)
                    if (list != null) {
                        ModuleCenter.getInstance().categoryCache.updateConversations(categoryId, true)
                        rpcResult.data = list
                    }
                }
            } finally {
                ImLogger.finish(log)
            }
            return rpcResult
        }
    }
    
    /**
     * Sends the new category order to the server and applies it to the cache only on success.
     */
    class AdjustOrderTask(private val list: List<CategoryObject?>, private val callbackCaptured: Callback<Void>?, callback: Callback<Void>?, complete: Boolean, executor: Executor?)    : RpcTask<Void?, Void>(callback, complete, executor) {
        override fun requestRpc(v: Void?, rpcHandler: Callback<Void>) {
            // Null entries are skipped, so the id list can be shorter than list. For example,
            // [A(id 5), null, B(id 9)] sends [5, 9], while onResult still hands the full list to
            // updateOrder.
            val orders = arrayListOf<Long>().also { rs ->
                for (category in list) {
                    if (category == null) {
                        continue
                    }
                    rs.add(category.id)
                }
            }
            ModuleCenter.getInstance().remoteService.adjustOrder(orders, rpcHandler)
        }
        
        override fun onResult(result: RpcTask<Void?, Void>.RpcResult?): RpcTask<Void?, Void>.RpcResult? {
            if (result?.success == true) {
                ModuleCenter.getInstance().categoryCache.updateOrder(list, true)
            }
            return result
        }
    }
    
    /**
     * Lists a category's conversations by merging the locally stored ones with a remote listing,
     * unless the category is flagged or invalid.
     */
    class CachedConversationsTask(private val categoryId: Long, private val callbackCaptured: Callback<List<Conversation>>?, callback: Callback<List<Conversation>>?, complete: Boolean, executor: Executor?)    : RpcTask<Void?, List<Conversation>>(callback, complete, executor) {
        /**
         * Filled by loadLocalConversations, extended with filtered remote results in onResult, and
         * always returned as the result data.
         */
        private var conversations: MutableList<Conversation>? = null
        /**
         * True only when requestRpc went to the server; onResult merges remote data only in that
         * case.
         */
        private var useRemote = false
        
        /**
         * Reads the local conversations for this category before delegating to the base
         * implementation, so requestRpc can use them.
         */
        override fun loadLocalConversations(): Void? {
            conversations = ModuleCenter.getInstance().conversationService.listLocal(categoryId)
            return super.loadLocalConversations()
        }
        
        override fun requestRpc(v: Void?, rpcHandler: Callback<List<Conversation>>) {
            val lastCategory = ModuleCenter.getInstance().categoryCache.get(categoryId)
            val needSync = lastCategory?.tooLong2Sync ?: false
            val inValid = !CategoryPolicyHolder.isValidCategoryId(categoryId)
            // When the cached category has tooLong2Sync set, or isValidCategoryId returns false,
            // the local list is returned with no remote call.
            if (needSync || inValid) {
                rpcHandler.onSuccess(this.conversations)
            } else {
                useRemote = true
                // Collects the ids of the local conversations, skipping empty ones, and sends them
                // with the category id; when the local list is null or empty, an empty id list is
                // sent.
                val ref = arrayListOf<String>()
                val conversations = this.conversations
                if (!conversations.isNullOrEmpty()) {
                    for (c in conversations) {
                        if (!TextUtils.isEmpty(c.conversationId()))
                            ref.add(c.conversationId())
                    }
                }
                ModuleCenter.getInstance().remoteService.listConversations(categoryId, ref, rpcHandler)
            }
        }
        
        override fun onResult(result: RpcTask<Void?, List<Conversation>>.RpcResult?): RpcTask<Void?, List<Conversation>>.RpcResult? {
            var log: LogSession? = null
            try {
                log = ImLogger.logger("ConversationServiceImpl")
                // Replacing null with an empty list means the returned data is a list even when
                // nothing is stored locally.
                if (this.conversations == null) {
                    this.conversations = arrayListOf()
                }
                if (result?.success == true) {
                    // Filtered remote conversations are appended after the local ones. For
                    // example, 3 local plus 2 filtered remote give 5 entries.
                    if (useRemote && result.data != null) {
                        val list = ModuleCenter.getInstance().conversationService.filter(result.data, categoryId)
                        if (list != null) {
                            list.let { l ->
                                this.conversations?.addAll(l)
                            }
                        }
                        ModuleCenter.getInstance().categoryCache.updateConversations(categoryId, true)
                    }
                    // The logged size is that of result.data before it is replaced below: the raw
                    // remote list, or the local list when no remote call was made.
                    log.info("[API] Rpc and local listConversationsByCategoryId suc, sz=" + if (result.data == null) "null" else result.data.size)
                }
                // The data is replaced whether or not the call succeeded, so a failed result still
                // carries the local list.
                result?.data = this.conversations
            } finally {
                ImLogger.finish(log)
            }
            return result
        }
    }
    
    /**
     * Moves conversations to a category. moved is the mutable copy of cids made by
     * moveConversations; requestRpc trims it and onResult reads it back.
     */
    class MoveConversationsTask(private val categoryId: Long, private val cids: List<String>?, private val moved: ArrayList<String>, private val callbackCaptured: Callback<List<String>>?, callback: Callback<List<String>>?, complete: Boolean, executor: Executor?)    : RpcTask<List<String>?, List<String>>(callback, complete, executor) {
        /**
         * Ids in v are dropped from moved before the remote call. For example, cids [a, b, c] with
         * v = [b] moves only [a, c]. The trimmed list is also what onResult passes to filterMoved.
         */
        override fun requestRpc(v: List<String>?, rpcHandler: Callback<List<String>>) {
            if (v != null) {
                moved.removeAll(v)
            }
            ModuleCenter.getInstance().remoteService.moveConversations(moved, categoryId, rpcHandler)
        }
        
        /**
         * Unless the target category id is 1, every conversation in cids whose top value is above
         * 0 is unpinned through SetTop(false), and the method blocks for those callbacks. It
         * returns the ids whose unpinning failed, or null when nothing was pinned or the service
         * or list is missing.
         */
        override fun loadLocalConversations(): List<String>? {
            // The failure list sits in an ObjectRef so the listener objects can reach it. The
            // listeners can add to it while the list is also being copied, so every access
            // synchronizes on failedExtra.
            val failedExtra = Ref.ObjectRef<ArrayList<String>?>()
            failedExtra.element = null
            if (categoryId != 1L) {
                val conversations = ModuleCenter.getInstance().conversationService.listByIds(cids)
                val service = ArkServiceLocator.getInstance().getConvService()
                
                if (service != null && conversations != null) {
                    val topConversations = conversations.asSequence().filter {
                        it.top > 0
                    }
                    var sequence: Sequence<Conversation>? = null
                    // sequence stays null when no conversation is pinned, which skips the latch
                    // and leaves the return value null.
                    if (topConversations.iterator().hasNext()) {
                        sequence = topConversations
                    }
                    sequence?.toList()?.also {
                        // The latch is sized to the number of pinned conversations, and each
                        // listener counts it down exactly once, on success or on failure.
                        val latch = CountDownLatch(it.size)
                        failedExtra.element = ArrayList(it.size)
                        for (c in it) {
                            service.SetTop(c.conversationId(), false, object : AIMConvSetTopListener {
                                override fun OnSuccess(p0: Long) {
                                    latch.countDown()
                                }
                                
                                override fun OnFailure(p0: AIMError?) {
                                    ImLogger.warn("CategoryServiceImpl", "setTop failed in move conversation: " + p0?.reason)
                                    synchronized(failedExtra) { failedExtra.element!!.add(c.conversationId()) }
                                    latch.countDown()
                                }
                            })
                        }
                        // The wait is bounded at 5 seconds per pinned conversation; for example, 3
                        // pinned conversations wait at most 15 seconds. On timeout or interruption
                        // the method goes on with whatever failures have been recorded so far.
                        try {
                            // wait for the unset-top callbacks
                            latch.await(5L * it.size, TimeUnit.SECONDS)
                        } catch (e: Exception) {
                            ImLogger.warn("CategoryServiceImpl", "setTop failed in move conversation: " + e.message)
                        }
                    }
                }
            }
            // Returns a copy taken under the lock, so a failure reported after the wait ends does
            // not change the list already returned.
            return synchronized(failedExtra) { failedExtra.element?.let { ArrayList(it) } }
        }
        
        /**
         * On success, the ids reported back are checked against moved and the category through
         * filterMoved, and the outcome is handed to CategoryPolicyHolder.updateTop.
         */
        override fun onResult(result: RpcTask<List<String>?, List<String>>.RpcResult?): RpcTask<List<String>?, List<String>>.RpcResult? {
            if (result?.success == true) {
                CategoryPolicyHolder.updateTop(ModuleCenter.getInstance().conversationService.filterMoved(moved, result.data, categoryId))
            }
            return result
        }
    }
    
    /**
     * A failed login check only logs here and does not stop the listing, so local data is still
     * served.
     */
    override fun listCategorys(callback: Callback<List<CategoryObject>>) {
        ImLogger.info("CategoryServiceImpl", "[API] listCategorys")
        if (!ServerClock.checkLogin(callback)) {
            ImLogger.warn("CategoryServiceImpl", "[API] listCategorys user not login success, use local data")
        }
        val cache = ModuleCenter.getInstance().categoryCache
        // When the cache has categories, the callback gets them at once. While isUseCacheFirst is
        // still set, the task below also runs with the same callback.
        if (!cache.getCache().isEmpty()) {
            val list = ModuleCenter.getInstance().categoryCache.loadCategories(false)
            if (list.isNotEmpty()) {
                callback.onSuccess(list)
                if (!isUseCacheFirst) {
                    return
                }
                ImLogger.info("CategoryServiceImpl", "[API] listCategorys use cache first!")
            }
        }
        val executor = IMContext.getInstance().executor
        // Decides per call between the cached list and a remote fetch, and keeps the cache in step
        // with the remote list.
        object : RpcTask<Void?, List<CategoryObject>>(callback,  false, executor) {
            private var fetched: Boolean = false
            override fun requestRpc(v: Void?, rpcHandler: Callback<List<CategoryObject>>) {
                // fetched means the cache is not stale; last is the local list, which is used both
                // as the fallback and as the comparison base.
                fetched = !ModuleCenter.getInstance().categoryCache.isStale()
                val last = ModuleCenter.getInstance().categoryCache.loadCategories(false)
                // Once isUseCacheFirst has been cleared, the remote list is skipped whenever
                // isStale() returns false. While it is still set, every call goes remote.
                if (fetched && !isUseCacheFirst()) {
                    rpcHandler.onSuccess(last)
                } else {
                    // Clearing the flag before the remote call means only the first call, or the
                    // first after setUseCacheFirst(true), is forced remote; later calls go remote
                    // only when the cache is stale.
                    setUseCacheFirst(false)
                    ModuleCenter.getInstance().remoteService.listCategories(object : Callback<List<CategoryObject>>{
                        override fun onSuccess(p0: List<CategoryObject>?) {
                            // An empty remote list leaves the cache untouched and passes the local
                            // list to rpcHandler.
                            if (p0.isNullOrEmpty()) {
                                ImLogger.info("CategoryServiceImpl", "listCategorys: remote data is empty!")
                                rpcHandler.onSuccess(last)
                                return
                            }
                            // Nulls are dropped, the rest are sorted by CategoryObject's natural
                            // order and then renumbered from 1. For example, three entries get
                            // index 1, 2 and 3. mutable holds the same objects as p0, so this
                            // renumbering is also what saveCategories receives.
                            val mutable = ArrayList(p0.asSequence().filterNotNull().sorted().toList())
                            if (mutable.isEmpty()) {
                                ImLogger.info("CategoryServiceImpl", "listCategorys: remote data after filterNotNull is empty!")
                                rpcHandler.onSuccess(last)
                                return
                            }
                            mutable.forEachIndexed { index, categoryObject ->
                                categoryObject.index = index + 1L
                            }
                            // Removes every remote entry that matches some local entry by id,
                            // index and title, so whatever is left is new or changed.
                            last.forEach { ro ->
                                val iterator = mutable.iterator()
                                while (iterator.hasNext()) {
                                    if (isSameCategory(iterator.next(), ro)) {
                                        iterator.remove()
                                    }
                                }
                            }
                            // Every remote entry matched a local one and no local one is missing,
                            // so the cache is not rewritten.
                            if (mutable.isEmpty() && last.size == p0.count { it != null }) {
                                ImLogger.info("CategoryServiceImpl", "listCategorys: local data are same with remote data!")
                                rpcHandler.onSuccess(last)
                                return
                            }
                            // The callback gets the list re-read from the cache after saving, not
                            // the raw remote list.
                            ModuleCenter.getInstance().categoryCache.saveCategories(p0)
                            rpcHandler.onSuccess(ModuleCenter.getInstance().categoryCache.loadCategories(false))
                        }
                        
                        override fun onException(p0: String, p1: String) {
                            rpcHandler.onException(p0, p1)
                        }
                        
                        // Progress updates from the remote listing are ignored.
                        override fun onProgress(p0: List<CategoryObject>?, p1: Int) {
                        
                        }
                    })
                }
            }
            
        }.execute()
    }
    
    /**
     * An empty or null list fails with 101002, and a failed login check fails with 404; only
     * otherwise does AdjustOrderTask run.
     */
    override fun adjustCategoryOrder(list: List<CategoryObject?>?, callback: Callback<Void>) {
        var log: LogSession? = null
        try {
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] adjustCategoryOrder")
            if (list.isNullOrEmpty()) {
                log.warn("[API] Param list is empty")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR param list is empty")
            } else if (!ServerClock.checkLogin(callback)) {
                ImLogger.warn("CategoryServiceImpl", "[API] adjustCategoryOrder user not login success")
                CallbackUtils.onException(callback, "404", "user not login success")
            } else {
                val executor = IMContext.getInstance().executor
                AdjustOrderTask(list, callback, callback, true, executor).execute()
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * An empty title fails with 101002 and a failed login check fails with 404, both before any
     * task is built.
     */
    override fun createCategory(title: String, callback: Callback<CategoryObject>) {
        var log: LogSession? = null
        try {
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] createCategory")
            if (TextUtils.isEmpty(title)) {
                log.warn("[API] Param title null")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid title")
            } else if (!ServerClock.checkLogin(callback)) {
                ImLogger.warn("CategoryServiceImpl", "[API] createCategory user not login success")
                CallbackUtils.onException(callback, "404", "user not login success")
            } else {
                val executor = IMContext.getInstance().executor
                CreateCategoryTask(title, callback, callback, true, executor).execute()
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * Ids of 0 or below fail with 101002, and a failed login check fails with 404.
     */
    override fun deleteCategory(categoryId: Long, callback: Callback<Void>) {
        var log: LogSession? = null
        try {
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] deleteCategory")
            if (categoryId <= 0) {
                log.warn("[API] Param categoryId invalid $categoryId")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid categoryId")
            } else if (!ServerClock.checkLogin(callback)) {
                ImLogger.warn("CategoryServiceImpl", "[API] deleteCategory user not login success")
                CallbackUtils.onException(callback, "404", "user not login success")
            } else {
                val executor = IMContext.getInstance().executor
                DeleteCategoryTask(categoryId, callback, callback, true, executor).execute()
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * Ids of 0 or below are rejected, but a failed login check only logs, so a cached category can
     * still be returned.
     */
    override fun getCategoryById(categoryId: Long, callback: Callback<CategoryObject>) {
        var log: LogSession? = null
        try {
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] getCategoryById")
            if (categoryId <= 0) {
                log.warn("[API] Param categoryId invalid $categoryId")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid categoryId")
            } else {
                if (!ServerClock.checkLogin(callback)) {
                    ImLogger.warn("CategoryServiceImpl", "[API] getCategoryById user not login success, use local data")
                }
                val executor = IMContext.getInstance().executor
                GetCategoryTask(categoryId, callback, callback, false, executor).execute()
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * As with getCategoryById, a failed login check only logs and the task still runs.
     */
    override fun listConversationByCategoryId(categoryId: Long, cids: List<String>?, callback: Callback<List<Conversation>>) {
        var log: LogSession? = null
        try {
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] listConversationByCategoryId")
            if (categoryId <= 0) {
                log.warn("[API] Param categoryId invalid $categoryId")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid categoryId")
            } else {
                if (!ServerClock.checkLogin(callback)) {
                    ImLogger.warn("CategoryServiceImpl", "[API] listConversationByCategoryId user not login success, use local data")
                }
                val executor = IMContext.getInstance().executor
                ConversationsByCategoryTask(categoryId, cids, callback, callback, true, executor).execute()
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * This overload does no id or login check and runs on syncExecutor instead of executor.
     */
    override fun listConversationByCategoryId(categoryId: Long, callback: Callback<List<Conversation>>?) {
        val executor = IMContext.getInstance().syncExecutor
        CachedConversationsTask(categoryId, callback, callback, true, executor).execute()
    }
    
    /**
     * extra is the mutable copy of cids that MoveConversationsTask trims; an empty or null cids
     * fails with 101002, and a failed login check fails with 404.
     */
    override fun moveConversations(cids: List<String>?, categoryId: Long, callback: Callback<List<String>>) {
        var log: LogSession? = null
        try {
            val extra = ArrayList<String>(cids.orEmpty())
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] moveConversations")
            if (cids.isNullOrEmpty()) {
                log.warn("[API] Param categoryId or cids invalid $categoryId")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid cids or categoryId")
            } else {
                if (!ServerClock.checkLogin(callback)) {
                    ImLogger.warn("CategoryServiceImpl", "[API] moveConversations user not login success")
                    CallbackUtils.onException(callback, "404", "user not login success")
                } else {
                    val executor = IMContext.getInstance().executor
                    MoveConversationsTask(categoryId, cids, extra, callback, callback, true, executor).execute()
                }
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * Fails with 101002 when the object is null, its id is 0 or below, or its title is empty; a
     * failed login check fails with 404.
     */
    override fun modifyCategory(categoryObject: CategoryObject?, callback: Callback<Void>) {
        var log: LogSession? = null
        try {
            log = ImLogger.logger("CategoryServiceImpl")
            log.info("[API] modifyCategory")
            if (categoryObject == null || categoryObject.id <= 0 || TextUtils.isEmpty(categoryObject.title)) {
                log.warn("[API] Param invalid")
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid param")
            } else {
                if (!ServerClock.checkLogin(callback)) {
                    ImLogger.warn("CategoryServiceImpl", "[API] modifyCategory user not login success")
                    CallbackUtils.onException(callback, "404", "user not login success")
                } else {
                    val executor = IMContext.getInstance().executor
                    ModifyCategoryTask(categoryObject, callback, callback, true, executor).execute()
                }
            }
        } finally {
            ImLogger.finish(log)
        }
    }
    
    /**
     * A null listener is ignored.
     */
    override fun removeCategoryChangeListener(listener: CategoryChangeListener?) {
        listener?.let {
            CategoryListenerRegistry.unregister(it)
        }
    }
    
    /**
     * A null listener is ignored.
     */
    override fun addCategoryChangeListener(listener: CategoryChangeListener?) {
        listener?.apply {
            CategoryListenerRegistry.register(this)
        }
    }
    
    /**
     * Reads the in-memory cache only; a missing id returns null with no remote lookup.
     */
    override fun getCategoryFromMemory(categoryId: Long): CategoryObject? {
        return ModuleCenter.getInstance().categoryCache.get(categoryId)
    }
    
    /**
     * 按 id、index、title 判断两个分类是否相同
     * */
    private fun isSameCategory(a: CategoryObject?, b: CategoryObject?): Boolean {
        // a == b uses equals, so two nulls count as the same; otherwise both must be non-null and
        // agree on id, index and title.
        if (a == b) {
            return true
        }
        return a != null && b != null && a.id == b.id && a.index == b.index && a.title == b.title
    }
    
    companion object {
        /**
         * Process-wide and shared by every instance; it starts true and is cleared by the first
         * remote fetch in listCategorys.
         */
        private var isUseCacheFirst = true
        fun setUseCacheFirst(isUseCacheFirst: Boolean) {
            CategoryServiceImplV2.isUseCacheFirst = isUseCacheFirst
        }
        
        fun isUseCacheFirst(): Boolean {
            return isUseCacheFirst
        }
    }
    
    init {
        // The policy is installed when the service is built; CachedConversationsTask's
        // isValidCategoryId check and MoveConversationsTask's updateTop call go through
        // CategoryPolicyHolder.
        CategoryPolicyHolder.setPolicy(ConversationCategoryFilter())
    }
    
}
