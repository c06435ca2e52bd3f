package unnamed

import android.content.Context

/** The signed-in account of this device, kept in the app's preferences. */
class LoginManager private constructor() {

    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var accountId: String?
        get() = prefs.getString(KEY_ACCOUNT_ID, null)
        set(value) {
            prefs.edit().putString(KEY_ACCOUNT_ID, value).apply()
        }

    fun isLogin(): Boolean = accountId != null

    /** The signed-in user's id; empty when signed out. */
    fun getUid(): String = accountId ?: ""

    /** The signed-in user's id, "" when signed out. */
    val userId: String
        get() = getUid()

    /** The signed-in user's main organisation id; empty when unknown. */
    fun getOrgId(): String = prefs.getString(KEY_ORG_ID, null) ?: ""

    fun logout() {
        prefs.edit().remove(KEY_ACCOUNT_ID).apply()
    }

    companion object {
        private const val PREFS = "taurus_login"
        private const val KEY_ACCOUNT_ID = "account_id"
        private const val KEY_ORG_ID = "org_id"
        private val INSTANCE = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = INSTANCE
    }
}
