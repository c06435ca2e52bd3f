/*
 * Every accessor reads or writes one private preferences file. It uses the given context or, when
 * that is null, the application context from AppContextHolder; the key-only overloads pass null.
 * Writes use apply, so later reads see them at once while the disk write happens in the
 * background.
 */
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

    /**
     * Returns null when the key is absent, unlike the two-argument overload.
     */
    @JvmStatic
    fun getString(key: String): String? = prefs(null).getString(key, null)

    /** A value kept for the signed-in user: the key is prefixed with the user id. */
    @JvmStatic
    fun putUserString(key: String, value: String) {
        // For example, user id 42 and key "theme" are stored under "42_theme", so getUserString
        // finds the value only while the same user is signed in.
        prefs(null).edit().putString(LoginManager.getInstance().userId + "_" + key, value).apply()
    }

    /**
     * A missing key yields defaultValue; the elvis operator only handles the platform type being
     * nullable.
     */
    @JvmStatic
    fun getUserString(key: String, defaultValue: String): String =
        prefs(null).getString(LoginManager.getInstance().userId + "_" + key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getSharedPreferences(context: Context?): SharedPreferences = prefs(context)

    /**
     * Performs the same write as putBoolean, so both names store to the same key.
     */
    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = putBoolean(null, key, value)

    @JvmStatic
    fun setBoolean(context: Context?, key: String, value: Boolean) = putBoolean(context, key, value)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = getInt(null, key, defaultValue)

    @JvmStatic
    fun getInt(context: Context?, key: String, defaultValue: Int): Int = prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun setInt(key: String, value: Int) = setInt(null, key, value)

    @JvmStatic
    fun setInt(context: Context?, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun setString(key: String, value: String) {
        prefs(null).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = prefs(null).getString(key, defaultValue) ?: defaultValue
}
