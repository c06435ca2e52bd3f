/*
 * Reads string resources through the app context. The boolean forms accept only "true" or "false"
 * after trimming and lowercasing, so " TRUE " gives true, while "yes" or "1" give the default.
 */
package unnamed

import android.support.annotation.StringRes

/** Reads the app's build-time config values, kept as string resources. */
object ConfigReader {
    @JvmStatic
    fun getString(@StringRes key: Int): String = AppContextHolder.getContext().getString(key)

    @JvmStatic
    fun get(@StringRes key: Int): String = getString(key)

    @JvmStatic
    fun getBoolean(@StringRes key: Int, defaultValue: Boolean): Boolean =
        getString(key).trim().lowercase().toBooleanStrictOrNull() ?: defaultValue

    @JvmStatic
    fun getBool(@StringRes key: Int, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)
}
