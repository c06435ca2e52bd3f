/*
 * Chain step that sends users who may not go on to a login or activation screen and lets logged-in
 * users through. shouldHandle always accepts. process checks first start, then login state, and
 * for a logged-in user starts token validation and continues without waiting for it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.dingtalk.openapi.account.extensionpoint.EpCustomLogin
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.R

class LoginCheckProcessor : IntentProcessor {
    /**
     * Requires an AccountApi service, since the !! throws otherwise; the response goes to
     * ValidateTokenHandler, not to the chain.
     */
    private fun validateSession() {
        val request = NetworkRequest.Builder().build()
        ServiceLocator2.getService(AccountApi::class.java)!!.validateToken(request, ValidateTokenHandler())
    }

    override val tag: String
        get() = "LoginCheckProcessor"
    override val hookPoint: String
        get() = "onCreateBlock"

    override fun shouldHandle(context: Context, intent: Intent): Boolean {
        return true
    }

    override fun process(
        context: Context,
        intent: Intent,
        callback: (Boolean, Boolean, Intent) -> Unit
    ) {
        val service = ServiceLocator2.getService(LoginService::class.java)
        // First start is checked before login state, so it redirects even if LoginService reports
        // a login.
        if (FirstStartChecker.isUserFirstStart()) {
            Logger3.debug("taurusHome","LoginCheckProcessor","isUserFirstStart")
            var hasEntrance = false
            val loginContainer = LoginContainer()
            val customLogins: List<*>? = loginContainer.getCustomLogins()
            val h5Logins: List<*>? = loginContainer.getH5Logins()
            // An entrance exists when any custom or web login reports itself available; list items
            // must be of the cast types.
            if (customLogins != null && customLogins.any { ((it as EpCustomLogin).isAvailable()) }
                || h5Logins != null && h5Logins.any { ((it as Validator).isAvailable) }
            ) {
                hasEntrance = true
            }
            // Either config flag or an available entrance routes to login; only when all three are
            // false is the activation page opened.
            if (ConfigReader.getBoolean(R.string.disable_activate_first, false) || ConfigReader.getBoolean(
                    R.string.account_config_login_disableActivate, false
                ) || hasEntrance
            ) {
                val navigator: LoginNavigator? = ServiceLocator2.getService(LoginNavigator::class.java)
                navigator?.navigateToLogin(context)
            } else {
                ARouter.getInstance().build("/account/account_activation.html").navigation(context)
            }
            // Zero animation ids suppress the transition animation for the redirect.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            // Interrupt and finish: later processors are skipped and the caller is told to finish.
            callback.invoke(true, true, intent)
        } else if (service != null && service.isLogin()) {
            Logger3.debug("taurusHome","LoginCheckProcessor","isLogin")
            validateSession()
            callback.invoke(false, false, intent)
        } else {
            Logger3.debug("taurusHome","LoginCheckProcessor","is not login")
            val navigator = ServiceLocator2.getService(LoginNavigator::class.java)
            navigator?.navigateToLogin(context)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            callback.invoke(true, true, intent)
        }
    }

    companion object
}
