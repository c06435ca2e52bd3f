/*
 * Collects permission types to sync, fetches their results in one call at most once per interval,
 * and caches each result as JSON in user preferences. addPermissionType builds two parallel lists,
 * codes and preference keys, in the same order. syncPermissions sends the codes, and
 * savePermissionResults stores result i under key i. getPermissionResult later reads the cached
 * JSON back, with a permissive default when nothing is stored.
 */
package unnamed

import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.interfaze.model.UserPermissionType
import com.google.gson.Gson

object PermissionSyncManager {

    private val pendingCodes = ArrayList<String>()
    private val pendingSpKeys = ArrayList<String>()
    private var lastSyncTime: Long = -1
    private var syncIntervalMinutes: Long = 30

    init {
        // 从远程获取同步间隔时间，默认30分钟
        val time = syncIntervalMinutes.toString()
        try {
            val key = "get_fullConfig_threshold_minutes"
            val configService = ServiceLocator2.getService(ConfigService::class.java)
            if (configService != null) {
                val value: String = configService.getRemoteConfig("tenant_config", key, time)
                // A value that is not a whole number makes toLong throw; the catch then keeps the
                // default of 30 minutes.
                syncIntervalMinutes = value.toLong()
            }
        } catch (e: Exception) {
            Logger3.error("synUserPermission", "get : getSynTimeGap：", e.message)
        }
    }

    // 记录需要同步的权限类型，重复的权限不再添加
    fun addPermissionType(type: UserPermissionType) {
        val permission = mapPermissionType(type)
        if (pendingCodes.any { it == permission.code }) return

        // The pending lists are not cleared by a sync, so each sync re-requests every type added
        // so far.
        pendingCodes.add(permission.code)
        pendingSpKeys.add(permission.spKey)
    }

    fun syncPermissions(callback: Callback2<List<UserPermissionResult>>?) {
        val currentTime = System.currentTimeMillis()
        // With the default of 30 minutes the window is 1,800,000 ms. lastSyncTime starts at -1, so
        // the first call always proceeds, and a throttled call returns without invoking the
        // callback.
        if (currentTime < lastSyncTime + syncIntervalMinutes * 60 * 1000) return

       UserAccountService.getAclFullConfig (pendingCodes, object : Callback2<List<UserPermissionResult>> {
            override fun onSuccess(data: List<UserPermissionResult>?) {
               // Only a successful response moves the window, so a failed sync can be retried at
               // once.
               lastSyncTime = System.currentTimeMillis()
               savePermissionResults(data!!, pendingSpKeys)
               callback?.let { it.onSuccess(data) }
           }

            override fun onFailure(error: CallbackError?) {
                callback?.onFailure(error)
                Logger3.info("updatePermission", "权限请求失败", "PERMISSION_SYN_FAILED")
            }

        })
    }


   fun savePermissionResults(result: List<UserPermissionResult>, spList: List<String>) {
       // This relies on the results arriving in request order and being at least as many as the
       // keys.
       for (i in spList.indices) {
           PreferenceUtils.putUserString(spList[i], Gson().toJson(result[i]))
       }
   }

    fun getPermissionResult(type: UserPermissionType): UserPermissionResult {
        val permission = mapPermissionType(type)
        val result = PreferenceUtils.getUserString(permission.spKey, " ")
        // A missing key yields the single-space default, which is reported as result true for the
        // mapped code.
        return if (result == " ") {
            UserPermissionResult(permission.code, true, " ")
        } else {
            Gson().fromJson(result, UserPermissionResult::class.java)
        }
    }

    private fun mapPermissionType(type: UserPermissionType): UserPermission {
        return when (type) {
            UserPermissionType.PERMISSION_SECRET -> UserPermission("SECRET_CHAT", "user_burn_permission")
            UserPermissionType.PERMISSION_CREATE_GROUP -> UserPermission("CREATE_GROUP_CHAT", "user_create_group_permission")
            UserPermissionType.PERMISSION_SMS_DING -> UserPermission("SMS_DING", "user_sms_ding_permission")
            UserPermissionType.PERMISSION_PHONE_DING -> UserPermission("PHONE_DING", "user_phone_ding_permission")
        }
    }

}
