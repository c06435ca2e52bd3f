/*
 * Stores each value as a string preference; writes use apply, so reads see them at once while the
 * disk write finishes asynchronously.
 */
package unnamed

import android.content.Context

/** SecurityService over the app's private preferences file "taurus_secure". */
class SecurityServiceImpl(context: Context) : SecurityService {
    private val prefs = context.getSharedPreferences("taurus_secure", Context.MODE_PRIVATE)

    override fun getString(key: String): String = prefs.getString(key, null) ?: ""

    override fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Null lets callers tell a missing key from a stored empty string, which getString cannot.
     */
    override fun getValue(key: String): String? = prefs.getString(key, null)
}
