/*
 * Uses the resource's text as a key under "app_config" in the located ConfigService and parses the
 * answer. A missing service, a null answer or an unparsable value gives the default.
 */
package unnamed

import android.support.annotation.StringRes
import com.alibaba.taurus.config.ConfigService

/** App config values named by a string resource (the resource's text is the key). */
object ConfigUtils {
    @JvmStatic
    fun getLong(@StringRes key: Int, defaultValue: Long): Long {
        val name = AppContextHolder.getContext().getString(key)
        val value = ServiceLocator2.getService(ConfigService::class.java)?.getConfig("app_config", name, defaultValue.toString())
        // " 42 " gives 42, while "4.2" or "abc" give the default.
        return value?.trim()?.toLongOrNull() ?: defaultValue
    }

    @JvmStatic
    fun getBoolean(@StringRes key: Int, defaultValue: Boolean): Boolean {
        val name = AppContextHolder.getContext().getString(key)
        val value = ServiceLocator2.getService(ConfigService::class.java)?.getConfig("app_config", name, defaultValue.toString())
        // Only "true" or "false", in any case, are read; "1" gives the default.
        return value?.trim()?.lowercase()?.toBooleanStrictOrNull() ?: defaultValue
    }
}
