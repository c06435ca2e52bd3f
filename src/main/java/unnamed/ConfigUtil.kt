/*
 * Reads app_config values from the ConfigService found through ServiceLocator, and parses Booleans
 * from that string lookup.
 */
package unnamed

import android.text.TextUtils
import android.util.Log
import com.alibaba.taurus.config.ConfigService

private val TAG = "ConfigUtil"

fun getStringConfig(key: String, defaultValue: String): String {
    val configService: ConfigService? = ServiceLocator.getService(ConfigService::class.java)
    if (configService != null) {
        try {
            val valueConfig = configService.getRemoteConfig("app_config", key, defaultValue)
            Log.d(TAG, "key = $key, valueConfig = $valueConfig")
            return valueConfig
        } catch (e: Exception) {
            Log.e(TAG, "getRemoteConfig", e)
        }
    }

    // With no ConfigService, or when the lookup throws, the result is the empty string, not
    // defaultValue; getBooleanConfig treats that as missing.
    return ""
}

fun getBooleanConfig(key: String, defaultValue: Boolean): Boolean {
    var result = defaultValue
    val stringConfig = getStringConfig(key, defaultValue.toString())
    // Example: no service gives "" and result stays defaultValue; "TRUE" gives true, and any other
    // non-empty text, such as "yes" or "1", gives false.
    if (!TextUtils.isEmpty(stringConfig)) {
        try {
            result = java.lang.Boolean.parseBoolean(stringConfig)
        } catch (e: Exception) {
        }

    }
    return result
}
