package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value stores of the navigator (tips shown, flags), one preferences file per
 * NavigatorConfig name.
 */
open class NavigatorService {

    open fun getNavigator(config: NavigatorConfig): Navigator =
        Navigator(AppContextHolder.getContext().getSharedPreferences(config.name, Context.MODE_PRIVATE))

    open fun createNavigator(config: NavigatorConfig): Navigator = getNavigator(config)

    class Navigator(private val prefs: SharedPreferences) {
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        fun putBoolean(key: String, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }

        /** Whether the tip [type] is still to be shown. */
        fun isTipShown(type: String, defaultValue: Boolean): Boolean = getBoolean("tip_$type", defaultValue)

        fun setTipShown(type: String, shown: Boolean) = putBoolean("tip_$type", shown)
    }
}
