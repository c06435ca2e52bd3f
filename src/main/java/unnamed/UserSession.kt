package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.bundle.account.model.ValidateTokenResponse

/**
 * The signed-in session: the account name typed at login and the server's login answer, kept
 * through LoginManager; activate makes it the session requests use.
 */
object UserSession {
    @Volatile
    var current: LoginResponse? = null
        private set

    var account: String?
        get() = LoginManager.getInstance().account
        set(value) {
            LoginManager.getInstance().account = value
        }

    fun saveLogin(response: LoginResponse) {
        LoginManager.getInstance().accountId = response.account_id.toString()
        LoginManager.getInstance().tenantId = response.realm_id
        LoginManager.getInstance().domain = response.dd_domain
    }

    fun activate(response: LoginResponse) {
        current = response
    }

    /** Keeps the session the server confirmed at start. */
    fun save(response: ValidateTokenResponse) {
        LoginManager.getInstance().accountId = response.accountId.toString()
        LoginManager.getInstance().tenantId = response.realmId.toString()
    }
}
