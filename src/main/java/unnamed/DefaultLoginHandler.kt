/*
 * Turns a successful login response into session state and side effects, then passes it on as
 * success. It marks first start as checked, saves and activates the user session, sets the
 * analytics user and tenant from LoginManager, starts an account sync and requests an IM bind. The
 * bind callbacks are empty, so success is emitted without waiting for the bind result.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse

class DefaultLoginHandler : LoginResultHandler() {
    override fun handleResponse(response: LoginResponse): Observable2<LoginResult> = Observable2.create { emitter ->
        FirstStartChecker.markChecked()
        AppLogger.log("Auth-Adapter", "account_id :" + response.account_id)
        UserSession.saveLogin(response)
        UserSession.activate(response)
        Analytics.getInstance().setUser(LoginManager.getInstance().user.account,
                LoginManager.getInstance().user.accountId)
        Analytics.getInstance().put("ding_tenantid", LoginManager.getInstance().tenantId)
        ServiceLocator2.get(AccountSyncService::class.java)!!.sync(true, true, null)
        val bindRequest = BindRequest(response.account_id.toString(), response.dd_domain, response.realm_id)
        ServiceLocator2.get(IMService2::class.java)!!.bindAction(bindRequest, object : ActionCallback {
            override fun onFinish() {}
            override fun onFinishWithResult(code: String, errorMsg: String) {

            }
        })
        emitter.onNext(LoginResult.success(response))
    }
}
