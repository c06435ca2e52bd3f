/*
 * Reads numeric settings from the app_config namespace of ConfigService and falls back to a
 * default.
 */
package unnamed

import com.alibaba.taurus.config.ConfigService

object LwpConfig {
    private fun getConfigLong(configName: String?, defaultConfigValue: Long): Long {
        val defaultConfigValueStr = defaultConfigValue.toString()
        var configValue = defaultConfigValue
        val configService = ServiceLocator.get(ConfigService::class.java)
        if (configService != null) {
            // A missing service, a null result or text that is not a Long all keep the default.
            configService.a("app_config", configName, defaultConfigValueStr)?.let { configValueStr ->
                val v = configValueStr.toLongOrNull()
                if (v != null) {
                    configValue = v
                }
            }
        }
        return configValue
    }

    /**
     * The value is read again on every access, so a changed config value is seen on the next read.
     */
    val lwpRpcTimeout: Long
        get() = getConfigLong("lwp_rpc_timeout", 300000L)
}
