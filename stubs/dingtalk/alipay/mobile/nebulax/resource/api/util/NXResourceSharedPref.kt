// Replacement for the web runtime's resource preferences: long values kept in the app's "nx_resource" preferences
// (a = get with a default, b = put).
package dingtalk.alipay.mobile.nebulax.resource.api.util

import android.content.Context
import unnamed.AppContextHolder

object NXResourceSharedPref {
    private fun prefs() = AppContextHolder.getContext().getSharedPreferences("nx_resource", Context.MODE_PRIVATE)

    @JvmStatic
    fun a(key: String, defaultValue: Long): Long = prefs().getLong(key, defaultValue)

    @JvmStatic
    fun b(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }
}
