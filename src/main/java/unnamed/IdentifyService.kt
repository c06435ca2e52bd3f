package unnamed

import android.content.Context

/** Whether the signed-in user's identity was verified on this device, kept in the app's preferences. */
open class IdentifyService {

    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Forgets the verified identity, so the next sign-in verifies again. */
    fun reset() {
        prefs.edit().remove(KEY_IDENTIFIED).apply()
    }

    fun resetIdentity() = reset()

    companion object {
        private const val PREFS = "taurus_identify"
        private const val KEY_IDENTIFIED = "identified"
    }
}
