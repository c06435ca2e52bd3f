package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's shared preferences ("taurus_prefs"), with or without a context given. */
object PreferenceUtils {
    private const val NAME = "taurus_prefs"

    private fun prefs(context: Context?): SharedPreferences =
        (context ?: AppContextHolder.getContext()).getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean = prefs(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(null, key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putBoolean(null, key, value)

    @JvmStatic
    fun getString(key: String): String? = prefs(null).getString(key, null)

    /** A value kept for the signed-in user: the key is prefixed with the user id. */
    @JvmStatic
    fun putUserString(key: String, value: String) {
        prefs(null).edit().putString(LoginManager.getInstance().userId + "_" + key, value).apply()
    }

    @JvmStatic
    fun getUserString(key: String, defaultValue: String): String =
        prefs(null).getString(LoginManager.getInstance().userId + "_" + key, defaultValue) ?: defaultValue
}
