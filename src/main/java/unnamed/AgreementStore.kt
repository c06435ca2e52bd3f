package unnamed

import android.content.Context

/** Whether the user agreed to the privacy agreement, kept in the app's preferences. */
class AgreementStore private constructor() {

    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    fun markAgreed() {
        prefs.edit().putBoolean(KEY_AGREED, true).apply()
    }

    /** Forgets any earlier answer. */
    fun clear() {
        prefs.edit().remove(KEY_AGREED).apply()
    }

    companion object {
        private const val PREFS = "taurus_agreement"
        private const val KEY_AGREED = "privacy_agreed"
        private val INSTANCE = AgreementStore()

        @JvmStatic
        fun getInstance(): AgreementStore = INSTANCE
    }
}
