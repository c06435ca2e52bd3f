package unnamed

import android.content.Context
import com.alibaba.dinggov.bundle.foundation.account.mozi.session.UserInfo

/** The signed-in account of this device, kept in the app's preferences. */
class LoginManager private constructor() {

    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var accountId: String?
        get() = prefs.getString(KEY_ACCOUNT_ID, null)
        set(value) {
            prefs.edit().putString(KEY_ACCOUNT_ID, value).apply()
        }

    /** Key prefix of the signed-in account's own stores ("" when nobody is signed in). */
    val prefix: String
        get() = accountId?.let { "${it}_" } ?: ""

    var account: String?
        get() = prefs.getString(KEY_ACCOUNT, null)
        set(value) {
            prefs.edit().putString(KEY_ACCOUNT, value).apply()
        }

    var tenantId: String?
        get() = prefs.getString(KEY_TENANT_ID, null)
        set(value) {
            prefs.edit().putString(KEY_TENANT_ID, value).apply()
        }

    var employeeCode: String?
        get() = prefs.getString(KEY_EMPLOYEE_CODE, null)
        set(value) {
            prefs.edit().putString(KEY_EMPLOYEE_CODE, value).apply()
        }

    /** The signed-in user of the session; null when signed out. */
    fun getUserInfo(): UserInfo? = accountId?.let { UserInfo(it, tenantId, employeeCode) }

    /** The signed-in user of the session (all fields null when signed out). */
    fun getUserBean(): UserInfo = getUserInfo() ?: UserInfo(null, null, null)

    val currentUserId: String
        get() = getUid()

    val currentTenantId: String?
        get() = tenantId

    /** The signed-in session's token: the domain the account signed in on. Null when signed out. */
    fun currentToken(): Token? = if (isLogin()) Token(prefs.getString(KEY_DOMAIN, null)) else null

    class Token(@JvmField val dd_domain: String?)

    /** The domain settings of the signed-in session (dd_domain), null when signed out. */
    fun getDomainConfig(): Token? = currentToken()

    fun getCurrentUser(): UserInfo = getUserBean()

    fun getStaffId(): String? = accountId

    /** The signed-in user's main organisation (corp) id; empty when unknown. */
    val corpId: String
        get() = getOrgId()

    /** The signed-in user's account name and id. */
    val user: User
        get() = User(account, accountId)

    class User(@JvmField val account: String?, @JvmField val accountId: String?)

    /** The account that signed in last, null when none is signed in. */
    fun getLastLoginAccount(): User? = if (isLogin()) user else null

    fun isLogin(): Boolean = accountId != null

    /** The signed-in user's id; empty when signed out. */
    fun getUid(): String = accountId ?: ""

    fun getCurrentUid(): String = getUid()

    /** The signed-in user's id, "" when signed out. */
    val userId: String
        get() = getUid()

    /** The signed-in user's main organisation id; empty when unknown. */
    fun getOrgId(): String = prefs.getString(KEY_ORG_ID, null) ?: ""

    /** The domain the account signed in on (the login answer's dd_domain). */
    var domain: String?
        get() = prefs.getString(KEY_DOMAIN, null)
        set(value) {
            prefs.edit().putString(KEY_DOMAIN, value).apply()
        }

    /** Signs out: the account is forgotten and unbound from IM; the bundles hear the logout event. */
    fun logout() {
        prefs.edit().remove(KEY_ACCOUNT_ID).apply()
        ServiceLocator2.get(IMService2::class.java)?.clearSession()
        BundleEventDispatcher.instance.dispatch(BundleEventDispatcher.LOGOUT_EVENT, null)
    }

    companion object {
        private const val PREFS = "taurus_login"
        private const val KEY_ACCOUNT_ID = "account_id"
        private const val KEY_ACCOUNT = "account"
        private const val KEY_TENANT_ID = "tenant_id"
        private const val KEY_ORG_ID = "org_id"
        private const val KEY_EMPLOYEE_CODE = "employee_code"
        private const val KEY_DOMAIN = "dd_domain"
        private val INSTANCE = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = INSTANCE
    }
}

/** The signed-in user of the session (all fields null when signed out). */
val LoginManager.userInfo: UserInfo
    get() = getUserBean()
