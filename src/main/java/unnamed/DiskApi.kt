/*
 * Each function wraps one remote disk operation. It builds a NetworkRequest against the shared
 * baseUrl, adds the endpoint path and its parameters, and hands the request, with the class to
 * parse the body into, to the HttpService from ServiceLocator2, returning the DiskResult that
 * sendRequest produces. baseUrl is the only shared state and is read once, when the object is
 * first used. The two saveAs functions differ only in their result type. deleteDentries is the one
 * function that changes its result, rewriting one failure code before returning.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.disk.core.model.HistoryVersionResponse
import com.alibaba.taurus.disk.core.model.PermissionGroupResponse
import com.alibaba.taurus.disk.interfaze.model.BizSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.ConflictHandlerType
import com.alibaba.taurus.disk.interfaze.model.CopyDentryModel
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskFolder
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.SpaceType

object DiskApi {
    /**
     * This has no initializer and is assigned only in the init block at the end of the object,
     * which Kotlin runs on first access to DiskApi. The URL is therefore fixed from then on, and
     * later config changes are not seen.
     */
    private var baseUrl: String
    
    /**
     * 添加文件 /api/dingdisk/v1/dentry/add
     */
    fun addDentry(spaceId: String, folderId: String, name: String, mediaId: String, ext: String, size: Long,
                  conflictHandlerType: ConflictHandlerType = ConflictHandlerType.AUTO): DiskResult<DiskFile> {
        // ext is sent under the name externalAcl. conflictHandlerType defaults to AUTO and is sent
        // as its type value, not as the enum name.
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/dingdisk/v1/dentry/add")
                .param("spaceId", spaceId)
                .param("folderId", folderId)
                .param("name", name)
                .param("mediaId", mediaId)
                .param("externalAcl", ext)
                .param("size", size)
                .param("conflictHandlerType", conflictHandlerType.type)
                .build()
    
        // The !! throws NullPointerException when no HttpService is registered, and the same holds
        // for every function here.
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, DiskFile::class.java)
    }
    
    /**
     * 根据类型以及业务ID获取磁盘 /api/dingdisk/v1/space/{type}/get
     */
    fun getSpace(type: String, belongId: String): DiskResult<String> {
        // type is placed directly into the path rather than sent as a parameter, so type "org"
        // gives /api/dingdisk/v1/space/org/get and it must be a single path segment.
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/dingdisk/v1/space/$type/get")
                .param("belongId", belongId)
                .build()
        
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, String::class.java)
    }
    
    /**
     * 保存文件到磁盘的另一个文件夹 /api/dingdisk/v1/dentry/saveAs
     *
     * @param model 复制Model
     */
    fun copyDentryToFolder(model: CopyDentryModel): DiskResult<DiskFolder> {
        // The request carries one source id plus a target, and the target's parameters depend on
        // its space type.
        val builder = NetworkRequest.Builder().url(baseUrl).path("/api/dingdisk/v1/dentry/saveAs")
        
        //添加参数
        when (model.source.spaceType) {
            SpaceType.BIZ -> {
                builder.param("sourceDentryId", (model.source as BizSpaceDentry).dentryId)
            }
            SpaceType.DISK -> {
                builder.param("sourceDentryId", (model.source as DiskSpaceDentry).dentryId)
            }
            else -> {
                // This is thrown before any request is sent, so an unsupported source never
                // reaches the network.
                throw IllegalArgumentException("not support source SpaceType ${model.source.spaceType}")
            }
        }
    
        when (model.target.spaceType) {
            // A BIZ target is addressed by type and belongId, and its dentryId is sent as the
            // folder to save into.
            SpaceType.BIZ -> {
                val dentry = model.target as BizSpaceDentry
                builder.param("targetType", dentry.type)
        
                builder.param("targetBelongId", dentry.belongId)
                builder.param("targetFolderId", dentry.dentryId)
            }
            // A DISK target is addressed by spaceId instead of type and belongId.
            SpaceType.DISK -> {
                val dentry = model.target as DiskSpaceDentry
                builder.param("targetSpaceId", dentry.spaceId)
                builder.param("targetFolderId", dentry.dentryId)
            }
            else -> {
                throw IllegalArgumentException("not support target SpaceType ${model.target.spaceType}")
            }
        }
        
        // The same saveAs response is parsed here as a DiskFolder.
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(builder.build(), DiskFolder::class.java)
    }
    
    /**
     * 保存文件到磁盘的另一个文件夹 /api/dingdisk/v1/dentry/saveAs
     *
     * @param model 复制Model
     */
    fun copyDentryToFile(model: CopyDentryModel): DiskResult<DiskFile> {
    
        // The parameter mapping is identical to copyDentryToFolder, and only the parsed result
        // type (DiskFile) differs. A change to either mapping must be repeated in the other.
        val builder = NetworkRequest.Builder().url(baseUrl).path("/api/dingdisk/v1/dentry/saveAs")
    
        //添加参数
        when (model.source.spaceType) {
            SpaceType.BIZ -> {
                builder.param("sourceDentryId", (model.source as BizSpaceDentry).dentryId)
            }
            SpaceType.DISK -> {
                builder.param("sourceDentryId", (model.source as DiskSpaceDentry).dentryId)
            }
            else -> {
                throw IllegalArgumentException("not support source SpaceType ${model.source.spaceType}")
            }
        }
    
        when (model.target.spaceType) {
            SpaceType.BIZ -> {
                val dentry = model.target as BizSpaceDentry
                builder.param("targetType", dentry.type)
            
                builder.param("targetBelongId", dentry.belongId)
                builder.param("targetFolderId", dentry.dentryId)
            }
            SpaceType.DISK -> {
                val dentry = model.target as DiskSpaceDentry
                builder.param("targetSpaceId", dentry.spaceId)
                builder.param("targetFolderId", dentry.dentryId)
            }
            else -> {
                throw IllegalArgumentException("not support target SpaceType ${model.target.spaceType}")
            }
        }
    
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(builder.build(), DiskFile::class.java)
    }
    
    /**
     * 获取文件信息 /api/dingdisk/v1/dentry/info
     */
    fun getDentryInfo(spaceId: String, dentryId: String): DiskResult<DiskFile> {
        // dentryId goes out under the parameter name id, not dentryId.
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/dingdisk/v1/dentry/info")
                .param("spaceId", spaceId)
                .param("id", dentryId)
                .build()
        
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, DiskFile::class.java)
    }
    
    /**
     * 删除文件接口 /api/dingdisk/v1/dentry/delete
     *
     * @param spaceId 文件所在空间ID
     * @param ids     文件ID列表
     */
    fun deleteDentries(spaceId: String, ids: List<String>): DiskResult<Boolean> {
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/dingdisk/v1/dentry/delete")
                .param("spaceId", spaceId)
                .param("ids", ids)
                .build()
        
        // apply returns this same DiskResult, changing only the error object of a failed result in
        // place. One specific server code is rewritten to another, and every other code and every
        // success passes through unchanged. The casts require error() to be a CallbackError.
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest<Boolean>(request, Boolean::class.java).apply {
            if (!this.isSuccess) {
                // 错误码13023000转换为13023003
                if ("13023000" == (this.error() as CallbackError).errorCode) {
                    (this.error() as CallbackError).errorCode = "13023003"
                }
            }
        }
    }
    
    /**
     * 保存文件到空间接口 /api/v1/dentry/addWithBiz
     */
    fun addDentryWithBiz(type: String, belongId: String, name: String, mediaId: String, encryptExt: String,
                         size: Long): DiskResult<DiskFile> {
        // path is fixed to "/" and overwrite to false, so callers cannot choose a subfolder or ask
        // for replacement. This endpoint lives under /api/v1 rather than /api/dingdisk/v1.
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/v1/dentry/addWithBiz")
                .param("type", type)
                .param("belongId", belongId)
                .param("name", name)
                .param("path", "/")
                .param("overwrite", false)
                .param("mediaId", mediaId)
                .param("externalAcl", encryptExt)
                .param("size", size)
                .build()
    
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, DiskFile::class.java)
    }
    
    /**
     * 创建应用空间接口 /api/v1/space/app/create
     *
     * @param tenantId 租户ID
     * @param appName  应用名称
     */
    fun createAppSpace(tenantId: String, appName: String): DiskResult<String> {
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/v1/space/app/create")
                .param("tenantId", tenantId)
                .param("appName", appName)
                .build()
        
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, String::class.java)
    }
    
    /**
     * 保存消息文件接口 /api/dingdisk/v1/dentry/saveMsg
     *
     * @param dentryId 文件ID
     * @param msgId    文件消息ID
     */
    fun saveDentryMsg(dentryId: String, msgId: String): DiskResult<Boolean> {
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/dingdisk/v1/dentry/saveMsg")
                .param("dentryId", dentryId)
                .param("msgId", msgId)
                .build()
        
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, Boolean::class.java)
    }
    
    /**
     * 文档历史版本 接口
     */
    fun listHistoryVersions(dentryId: String): DiskResult<HistoryVersionResponse> {
        // bizApp is a fixed value and the dentry id is sent as bizId. The path has no /api prefix
        // but still uses the same baseUrl.
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/doc/listHistoryVersion")
                .param("bizApp", "dingdisk")
                .param("bizId", dentryId)
                .build()
    
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, HistoryVersionResponse::class.java)
    }
    
    /**
     * 获取权限组
     */
    fun getPermissionGroup(spaceId: String, dentryId: String): DiskResult<PermissionGroupResponse> {
        val request = NetworkRequest.Builder()
                .url(baseUrl)
                .path("/api/dingdisk/v1/dentry/permissionGroup")
                .param("spaceId", spaceId)
                .param("dentryId", dentryId)
                .build()
        return ServiceLocator2.getService(HttpService::class.java)!!.sendRequest(request, PermissionGroupResponse::class.java)
    
    }
    
    /**
     * Because this init comes after every function, it is the only place baseUrl is set. If
     * ConfigService is missing, the !! makes object initialization fail, and DiskApi cannot be
     * used afterwards.
     */
    init {
        // 2: 网关(GATEWAY)类型的地址
        baseUrl = ServiceLocator2.getService(ConfigService::class.java)!!.envConfig.getUrl(2)
    }
}
