/*
 * Answers configuration lookups from the ConfigService found through ServiceLocator. It falls back
 * to the caller's default when no service is registered or the service returns null. getLong
 * reuses getString and parses the result, and one boolean key is answered locally.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.config.ConfigService

class ConfigProvider : ConfigService2, unnamed.ConfigService {
    override fun getString(key: String, defaultValue: String): String {
        return ServiceLocator.getService(ConfigService::class.java)?.a(
            key,
            defaultValue
        )
            ?: defaultValue
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // This one key skips the config service and is decided by ConversationUtils.
        if (TextUtils.equals(
                key,
                "taopai_sdk_upgrade_for_shooting_v3_enable"
            )
        ) {
            return ConversationUtils.isShootingV3UpgradeEnabled()
        }

        val service = ServiceLocator.getService(ConfigService::class.java)
        return service?.a(key, defaultValue) ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        // The default goes in as text, so a missing value parses back to it, and a non-numeric
        // value such as "abc" also yields the default.
        val value = getString(key, defaultValue.toString())
        val localLong = value.toLongOrNull()
        return localLong ?: defaultValue
    }
}
