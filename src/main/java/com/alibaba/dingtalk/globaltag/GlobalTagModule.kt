package com.alibaba.dingtalk.globaltag

import android.app.Activity
import android.content.Intent
import com.alibaba.dingtalk.globaltag.base.`GlobalTagInterface$$Impl`
import com.alibaba.dingtalk.globaltag.base.model.GlobalTagEntityParam
import com.alibaba.taurus.config.ConfigService
import unnamed.ServiceLocator2

/**
 * The global tag module: on while the app_config switch [SWITCH_KEY] is "true"; then it opens the
 * tag page of a user or a conversation. Off, it behaves as the base interface.
 */
class GlobalTagModule : `GlobalTagInterface$$Impl`() {

    override fun isGlobalTagEnable(): Boolean =
        ServiceLocator2.get(ConfigService::class.java)?.getBoolean(SWITCH_KEY, false) == true

    override fun nav2TagEntity(fromActivity: Activity?, param: GlobalTagEntityParam?) {
        if (fromActivity == null || param == null || !isGlobalTagEnable()) {
            return
        }
        fromActivity.startActivity(Intent(fromActivity, GlobalTagEntityActivity::class.java)
            .putExtra(GlobalTagEntityActivity.EXTRA_PARAM, param))
    }

    companion object {
        const val SWITCH_KEY = "global_tag_enable"
    }
}
