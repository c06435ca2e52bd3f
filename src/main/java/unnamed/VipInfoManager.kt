/*
 * Tracks VIP status per tenant and employee and reports tag changes to analytics, the user-tag
 * service and the event bus. initialize registers a local receiver that re-subscribes syncListener
 * to system messages whenever "ImInitFinish" is broadcast, and it loads saved statuses from the
 * VIP_INFO preferences. VipSyncListener picks the newest message in each batch and checks that it
 * targets the logged-in user, then passes its tags to refreshVipInfo. That method updates the map
 * and the preferences under tenantId plus employee code, which is the key getStatus reads back.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.im.base.idl.SysMsgModel
import com.alibaba.taurus.vip.core.service.VipPushModel
import com.alibaba.taurus.vip.model.VipInfo
import com.alibaba.taurus.vip.model.VipStatus

/**
 *
 * VIP信息管理类
 */
object VipInfoManager {
    /**
     * Maps known tag codes to the status names that are stored and posted for each user.
     */
    val tagMap = hashMapOf(
            "TAG_chaojigaoguan" to "vip",
            "TAG_chaojigaoguan_vvip" to "vvip",
            "TAG_chaojigaoguan_vvvip" to "vvvip")

    /**
     * Time of the newest applied message; batches older than this are dropped.
     */
    private var lastMsgTime = 0L
    private val syncListener = VipSyncListener()
    /**
     * Keyed by tenantId concatenated with the employee code, so "t1" and "e9" give "t1e9".
     */
    private val vipStatusMap = HashMap<String, VipStatus>(2)
    private val prefs: SharedPreferences = DinggovAppContext.getApplication().getSharedPreferences("VIP_INFO", Context.MODE_PRIVATE)

    fun initialize() {
        LocalBroadcastManager.getInstance(DinggovAppContext.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Unsubscribing first means each broadcast re-registers the same listener rather
                // than adding another.
                ServiceLocator.getService(IMService2::class.java)?.unsubscribe(SysMsgModel::class.java, syncListener)
                ServiceLocator.getService(IMService2::class.java)?.subscribe(SysMsgModel::class.java, syncListener)
            }
        }, IntentFilter("ImInitFinish"))

        // Each stored tag string is turned back into a VipStatus under its tenant-plus-employee
        // key.
        for (tenantId in prefs.all.keys) {
            val status = VipStatus.valueOfStatus(prefs.getString(tenantId, ""))
            vipStatusMap[tenantId] = status
        }
    }

    class VipSyncListener : ListCallback<SysMsgModel> {
        override fun onLoaded(syncDataList: MutableList<SysMsgModel>) {
            if (syncDataList.isEmpty()) {
                return
            }

            // Picks the largest msgTime, and on ties keeps the earliest in the list; times 5, 9, 9
            // pick the first 9.
            var latestData = syncDataList[0]
            for (msgModel in syncDataList) {
                if (latestData.msgTime < msgModel.msgTime) {
                    latestData = msgModel
                }
            }

            // Equal times pass, so a batch whose newest time matches the last applied one is
            // processed again.
            if (latestData.msgTime < lastMsgTime) {
                Logger.warn("VipPushManager", "msg has wrong order, previous msg's time is $lastMsgTime next msg's time is ${latestData.msgTime}")
                return
            }
            lastMsgTime = latestData.msgTime
            val vipPushModel = JSON.parseObject(latestData.payload, VipPushModel::class.java)
            // Only pushes for the logged-in tenant and employee are applied; others are just
            // logged.
            if (!TextUtils.isEmpty(LoginManager.getInstance().tenantId)
                    && LoginManager.getInstance().tenantId == vipPushModel.tenant_id
                    && LoginManager.getInstance().getUserInfo() != null
                    && LoginManager.getInstance().getUserInfo()?.employeeCode == vipPushModel.employee_code) {
                refreshVipInfo(vipPushModel.tenant_id, vipPushModel.employee_code, vipPushModel.monitor_tags)
            } else {
                val data = StringBuilder()
                        .append("sync vip info tag failed! ")
                        .append("VipPushModel.tenantId = ").append(vipPushModel.tenant_id).append(", ")
                        .append("VipPushModel.employee_code = ").append(vipPushModel.employee_code).append(", ")
                        .append("LoginUser.tenantId = ").append(LoginManager.getInstance().tenantId).append(", ")
                        .append("LoginUser.employeeCode = ").append(LoginManager.getInstance().getUserInfo()?.employeeCode)
                Logger.warn("VipPushManager", data.toString())
            }
        }

        override fun onStart() {}

        /**
         * Limits the sync stream to the monitor-tag update channel.
         */
        override fun accept(syncData: SysMsgModel): Boolean = TextUtils.equals("update_employee_monitor_tag", syncData.bizChannel)
    }

    /**
     * 刷新VIP信息
     */
    fun refreshVipInfo(tenantId: String, staffCode: String, infoList: List<VipInfo>) {
        val vipTagForService: String
        if (infoList.isNotEmpty()) {
            val vipTagBuilder = StringBuilder()
            var vipTag = ""
            for (vipInfo in infoList) {
                // Codes are appended only while the text is under 100 characters, so one code can
                // still push past the limit; at length 98 one more code goes in.
                if (vipTagBuilder.length < 100) {
                    vipTagBuilder.append(vipInfo.code).append(",")
                }

                // When several codes are known tags, the last in list order wins; vip then vvvip
                // gives "vvvip".
                if (tagMap.keys.contains(vipInfo.code)) {
                    vipTag = tagMap[vipInfo.code] ?: ""
                }
            }
            if (vipTagBuilder.isNotEmpty()) {
                vipTagBuilder.deleteCharAt(vipTagBuilder.length - 1) // 去掉最后的","
            }
            Logger.info("VipInfoManager", "refreshVipInfo, vipTag = $vipTagBuilder.")
            // userType becomes "vip" for any non-empty list, even when no code matched tagMap.
            Analytics.getInstance().setUserProperty("userType", "vip")
            Analytics.getInstance().setUserProperty("monitorTags", vipTagBuilder.toString())
            //设置用户标签
            val userTagService = ServiceLocator.getService(UserTagService::class.java)
            userTagService?.setTag("User-Level-Tags", vipTagBuilder.toString())
            vipTagForService = vipTag
        } else {
            Logger.info("VipInfoManager", "refreshVipInfo, vipTag = common.")
            Analytics.getInstance().setUserProperty("userType", "common")
            Analytics.getInstance().setUserProperty("monitorTags", "")
            //清楚用户标签
            val userTagService = ServiceLocator.getService(UserTagService::class.java)
            userTagService?.removeTag("User-Level-Tags")
            vipTagForService = ""
        }

        // Same concatenated key that getStatus builds, so callers must pass the same tenant and
        // code.
        val key = tenantId + staffCode
        vipStatusMap[key] = VipStatus.valueOfStatus(vipTagForService)
        prefs.edit().putString(key, vipTagForService).apply()

        ServiceLocator.post(VipInfoEvent(VipInfoEvent.UPDATE, vipTagForService))
    }

    /**
     * Resets analytics and the user tag and posts CLEAR, but leaves vipStatusMap and the
     * preferences as they are, so getStatus still returns the last status.
     */
    fun clearVipInfo() {
        Logger.info("VipInfoManager", "clearVipInfo.")
        Analytics.getInstance().setUserProperty("userType", "common")
        Analytics.getInstance().setUserProperty("monitorTags", "")

        //清楚用户标签
        val userTagService = ServiceLocator.getService(UserTagService::class.java)
        userTagService?.removeTag("User-Level-Tags")


        ServiceLocator.post(VipInfoEvent(VipInfoEvent.CLEAR))
    }

    /**
     * Null arguments concatenate as the text "null", so such a lookup returns null unless a
     * matching key was stored.
     */
    fun getStatus(tenantId: String?, employeeCode: String?): VipStatus? {
        return vipStatusMap[tenantId + employeeCode]
    }
}
