package unnamed

import com.alibaba.taurus.config.ConfigService

/** Client features switched by configuration. */
object ClientFeatures {
    /** Per-unit sync, off unless app_config "im_unit_sync_enable" is true. */
    @JvmStatic
    fun isUnitSyncEnabled(): Boolean =
        ServiceLocator2.get(ConfigService::class.java)?.getBoolean("app_config", "im_unit_sync_enable", false) ?: false
}
