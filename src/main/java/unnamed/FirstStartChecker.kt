package unnamed

import android.content.Context

/** Whether the user has not finished a first sign-in on this device yet. */
object FirstStartChecker {
    private const val PREFS = "taurus_first_start"
    private const val KEY_CHECKED = "checked"

    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun markChecked() {
        prefs.edit().putBoolean(KEY_CHECKED, true).apply()
    }

    @JvmStatic
    fun isUserFirstStart(): Boolean = !prefs.getBoolean(KEY_CHECKED, false)
}
