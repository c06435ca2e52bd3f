/*
 * Stores message full-link nodes in the current user's database and uploads them in batches
 * grouped by trace id. commitNode keeps only message nodes that need committing. NodeSaveTask then
 * serializes each one to JSON on the thread pool and inserts it. When an end node arrives, the
 * rows for its key are read back and passed to uploadBatch. uploadPendingLogs runs
 * GroupUploadTask, which uploads every stored row grouped by tcid. uploadBatch sorts the batch,
 * records it only when shouldUpload allows, always logs it, and then deletes the rows for each
 * tcid in the batch.
 */
package unnamed

import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.android.database.TaurusRoomDatabase
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.im.trace.model.IMBaseFullLinkNode
import com.alibaba.taurus.im.trace.model.IMMsgFullLinkNode
import com.alibaba.taurus.vip.model.VipStatus

object FullLinkUploader {

    fun commitNode(fullLinkNode: IMBaseFullLinkNode) {
        // Nodes of any other IMBaseFullLinkNode type are neither saved nor recycled here.
        if (fullLinkNode is IMMsgFullLinkNode) {
            // A node that is not committed is recycled at once. A committed one is recycled by
            // NodeSaveTask after it has been serialized.
            if (!fullLinkNode.needCommit()) {
                fullLinkNode.recycle()
                return
            }
            scheduleNode(fullLinkNode)
        }
    }

    fun uploadPendingLogs() {
        val runnable = GroupUploadTask
        ThreadPool.getInstance().getExecutor().execute(runnable)
    }

    // Disabled by tenant config wins; VIP and unknown status always upload, others follow the sample rate.
    private fun shouldUpload(): Boolean {
        val configService = ServiceLocator2.get(ConfigService::class.java)
        if (configService?.getConfig("tenant_config", "enable_msg_full_link_upload", "true") == "false") {
            return false
        }
        val vipService2 = ServiceLocator2.get(VipService::class.java)
        val vipStatus = vipService2?.getVipStatus()
        if (vipStatus == VipStatus.VIP) {
            return true
        }
        if (vipStatus == VipStatus.UNKNOWN) {
            return true
        }
        val configService2 = ServiceLocator2.get(ConfigService::class.java)
        return configService2?.isSampled("msg_full_link_upload_rate", 1) ?: false
    }

    private fun scheduleNode(node: IMMsgFullLinkNode) {
        val runnable = NodeSaveTask(node)
        ThreadPool.getInstance().getExecutor().execute(runnable)
    }

    private fun uploadBatch(list: List<IMFullLinkNodeEntity>) {
        val data = ArrayList<IMMsgFullLinkNode>(list.size)
        for (entity in list) {
            val nodeInfo = DingtalkBase.getInstance().baseDDContext.gson.fromJson(entity.nodeInfo, IMMsgFullLinkNode::class.java)
            data.add(nodeInfo)
        }
        // Sorting uses the nodes' natural ordering, so the uploaded list does not depend on the
        // order in which rows came back from the database.
        data.sort()
        val json = DingtalkBase.getInstance().baseDDContext.gson.toJson(data)
        if (FullLinkUploader.shouldUpload()) {
            CacheManager.getInstance().put("fullLinkLogs", json, false)
            Analytics.getInstance().recordLog("fullLinkLogs", json)
        }
        // The JSON is logged even when shouldUpload declines, and the rows below are deleted
        // either way, so a declined batch is not retried.
        ImLogger.logVerbose("IMFullLinkManager", "MessageFullLinkLogs:" + json)

        val tcids = ArrayList<String>(list.size)
        var idx = 0
        var size = list.size
        while (idx < size) {
            tcids.add(list.get(idx).tcid)
            ++idx
        }
        // deleteByTcid is called once for each distinct tcid, however many rows in the batch share
        // it.
        val itr = tcids.distinct().iterator()
        while (itr.hasNext()) {
            val tcid = itr.next()
            FullLinkUploader.getRoomDatabase().cacheDao.deleteByTcid(tcid)
        }
    }

    /**
     * The logged-in user id selects the database, so reads, inserts and deletes act on the current
     * user's rows.
     */
    private fun getRoomDatabase(): TaurusRoomDatabase {
        val uid = LoginManager.getInstance().userId
        return TaurusDatabaseManager.Companion.getGlobalDatabase().getDatabase(uid)
    }

    private object GroupUploadTask : Runnable {
        override fun run() {
            val list = getRoomDatabase().cacheDao.getAll()
            if (list == null) {
                return
            }
            // LinkedHashMap keeps groups in the order their first row appeared. Rows with a null
            // tcid form one group of their own.
            val groupedByTcid = LinkedHashMap<String?, MutableList<IMFullLinkNodeEntity>>()
            var idx = 0
            var size = list.size
            while (idx < size) {
                val node = list.get(idx)
                val key = node.tcid
                var group = groupedByTcid.get(key)
                if (group == null) {
                    group = ArrayList<IMFullLinkNodeEntity>()
                    groupedByTcid.put(key, group)
                }
                group.add(node)
                ++idx
            }
            if (groupedByTcid.isEmpty()) {
                return
            }
            // Each group is uploaded separately. For example, rows with tcids A, B, A give two
            // batches, [A, A] and then [B].
            for ((_, value) in groupedByTcid) {
                FullLinkUploader.uploadBatch(value)
            }
        }
    }

    private class NodeSaveTask(
        private val node: IMMsgFullLinkNode
    ) : Runnable {

        override fun run() {
            // Everything needed from the node is read before recycle(), and nothing after that
            // line reads it.
            val isEndNode = node.isEndNode()
            val database = FullLinkUploader.getRoomDatabase()
            val key = node.rpcId
            val nodeInfo = DingtalkBase.getInstance().baseDDContext.gson.toJson(node)
            val entity = IMFullLinkNodeEntity(key, nodeInfo)
            node.recycle()
            database.cacheDao.insert(entity)
            // Only an end node triggers an upload. The rows looked up with its rpcId form the
            // batch.
            if (isEndNode) {
                val nodes = database.cacheDao.getByTcid(key)
                FullLinkUploader.uploadBatch(nodes)
            }
        }
    }
}
