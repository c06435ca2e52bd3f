package com.alibaba.taurus.lightapp

import com.alibaba.taurus.config.ConfigService
import unnamed.ServiceLocator2

/** Light-app settings of the app. */
object LightAppManager {
    /** Seconds a card plugin package stays cached: "app_config" "lightapp_plugin_cache_time", 3600 when unset. */
    @JvmStatic
    fun getPluginCacheTime(): Long =
        ServiceLocator2.get(ConfigService::class.java)?.getConfig("app_config", "lightapp_plugin_cache_time", null)?.toLongOrNull() ?: 3600L
}
