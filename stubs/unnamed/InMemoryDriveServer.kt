// Replacement for the drive server (in memory): spaces hold files by folder. Answers the drive REST paths
// (/api/dingdisk/v1/dentry/{add, info, delete, permissionGroup, saveMsg, saveAs}, /api/v1/dentry/addWithBiz,
// /api/dingdisk/v1/space/{type}/get, /api/v1/space/app/create) and the cloud documents' /api/dingdisk/v1/doc/operate,
// /doc/quitEdit and /doc/queryProgress (a document being edited is saved, progress 100, only once its editing is quit);
// every other path goes to the next server, or answers "404".
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.cdocuments.model.QueryProgressResp
import com.alibaba.taurus.disk.core.model.OperatePermission
import com.alibaba.taurus.disk.core.model.PermissionGroupResponse
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class InMemoryDriveServer(private val next: HttpService? = null) : HttpService {
    private val files = ConcurrentHashMap<String, DiskFile>()
    private val ids = AtomicLong(1)

    /** Online documents opened by doc/operate: docUuid to whether it is being edited. */
    private val docs = ConcurrentHashMap<String, Boolean>()

    /** Message ids bound to files by saveMsg. */
    val messageIds = ConcurrentHashMap<String, String>()

    /** Every request this server answered, in order. */
    val requests = CopyOnWriteArrayList<NetworkRequest>()

    fun list(spaceId: String, folderId: String): List<DiskFile> =
        files.values.filter { it.spaceId == spaceId && it.parentId == folderId }.sortedBy { it.id.toLong() }

    override fun <T> request(request: NetworkRequest, clazz: Class<T>): HttpService.Result<T> {
        val answer = answer(request) ?: return next?.request(request, clazz)
            ?: HttpService.Result(null, CallbackError("404", "no such api: ${request.path}"))
        @Suppress("UNCHECKED_CAST")
        return HttpService.Result(answer.first as T?, answer.second)
    }

    override fun <T> execute(request: NetworkRequest, clazz: Class<T>): HttpService.Response<T> {
        val result = request(request, clazz)
        return HttpService.Response(result.model, result.error)
    }

    private fun answer(request: NetworkRequest): Pair<Any?, CallbackError?>? {
        val path = request.path ?: return null
        val p = request.params
        val result: Pair<Any?, CallbackError?> = when {
            path == "/api/dingdisk/v1/dentry/add" ->
                add(p["spaceId"], p["folderId"], p) to null
            path == "/api/v1/dentry/addWithBiz" ->
                add("${p["type"]}:${p["belongId"]}", "0", p) to null
            path == "/api/dingdisk/v1/dentry/info" ->
                files[p["id"]]?.let { it to null } ?: (null to CallbackError("404", "dentry not found"))
            path == "/api/dingdisk/v1/dentry/delete" -> {
                val wanted = (p["ids"] ?: "").trim('[', ']').split(",").map { it.trim().trim('"') }.filter { it.isNotEmpty() }
                if (wanted.isEmpty() || wanted.any { !files.containsKey(it) }) {
                    null to CallbackError("13023000", "dentry not exist")
                } else {
                    wanted.forEach { files.remove(it) }
                    true to null
                }
            }
            path == "/api/dingdisk/v1/dentry/permissionGroup" ->
                if (files.containsKey(p["dentryId"])) {
                    PermissionGroupResponse().apply { operationList = OWNER_OPERATIONS.map { OperatePermission().apply { operation = it } } } to null
                } else {
                    null to CallbackError("404", "dentry not found")
                }
            path == "/api/dingdisk/v1/dentry/saveMsg" ->
                if (files.containsKey(p["dentryId"])) {
                    messageIds[p["dentryId"]!!] = p["msgId"] ?: ""
                    true to null
                } else {
                    null to CallbackError("404", "dentry not found")
                }
            path == "/api/dingdisk/v1/dentry/saveAs" -> {
                val source = files[p["sourceDentryId"]]
                if (source == null) {
                    null to CallbackError("404", "dentry not found")
                } else {
                    val space = p["targetSpaceId"] ?: "${p["targetType"]}:${p["targetBelongId"]}"
                    store(space, p["targetFolderId"] ?: "0", source.name, source.mediaId, source.extra, source.size) to null
                }
            }
            path.startsWith("/api/dingdisk/v1/space/") && path.endsWith("/get") ->
                "${path.removePrefix("/api/dingdisk/v1/space/").removeSuffix("/get")}:${p["belongId"]}" to null
            path == "/api/v1/space/app/create" -> "app:${p["tenantId"]}:${p["appName"]}" to null
            path == "/api/dingdisk/v1/doc/operate" ->
                if (files.containsKey(p["dentryId"])) {
                    val uuid = "doc-${p["dentryId"]}"
                    docs[uuid] = p["type"] == "edit" || docs[uuid] == true
                    DocOperateResp().apply { docUuid = uuid } to null
                } else {
                    null to CallbackError("404", "dentry not found")
                }
            path == "/doc/quitEdit" ->
                if (docs.replace(p["docUuid"] ?: "", true, false)) "ok" to null else null to CallbackError("404", "document not in edit")
            path == "/doc/queryProgress" ->
                docs[p["docUuid"]]?.let { editing -> QueryProgressResp().apply { progressVal = if (editing) 0 else 100 } to null }
                    ?: (null to CallbackError("404", "document not found"))
            else -> return null
        }
        requests.add(request)
        return result
    }

    private fun add(spaceId: String?, folderId: String?, p: Map<String, String>): DiskFile =
        store(spaceId ?: "", folderId ?: "0", p["name"] ?: "", p["mediaId"] ?: "", p["externalAcl"] ?: "",
            p["size"]?.toLongOrNull() ?: 0L)

    private fun store(spaceId: String, folderId: String, name: String, mediaId: String, extra: String, size: Long): DiskFile {
        val file = DiskFile().apply {
            id = ids.getAndIncrement().toString()
            this.spaceId = spaceId
            parentId = folderId
            this.name = name
            this.mediaId = mediaId
            this.extra = extra
            this.size = size
            createTime = System.currentTimeMillis()
            modifiedTime = createTime
        }
        files[file.id] = file
        return file
    }

    private companion object {
        /** Every file here was uploaded by the user, who may do all operations on it. */
        val OWNER_OPERATIONS = listOf("DOWNLOAD", "EDIT", "SHARE")
    }
}
