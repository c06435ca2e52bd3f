/*
 * Handles the token validation started by the login check for a logged-in user; it reports nothing
 * to the processor chain.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.ValidateTokenResponse

class ValidateTokenHandler : Callback2<ValidateTokenResponse?> {
    override fun onSuccess(response: ValidateTokenResponse?) {
        // A null response is ignored. Otherwise the employee binding, the session, the account id
        // and a login event are updated, in that order.
        if (response != null) {
            val vipSvr: VipService? = ServiceLocator2.getService(VipService::class.java)
            vipSvr?.bindEmployee("" + response.realmId, response.employeeCode)
            UserSession.save(response)
            val accountId = response.accountId.toString()
            Logger3.info("HOME","LoginCheckProcessor","账户唯一ID：$accountId")
            UniqueIdStore.getInstance().saveAccountId(accountId)
            ServiceLocator2.sendEvent(LoginEvent(1))
        }
    }

    /**
     * Errors are only logged; stored session data stays as it was.
     */
    override fun onError(errorMessage: CallbackError?) {
        Logger3.error("HOME","LoginCheckProcessor","validateToken error = ${errorMessage?.errorCode},${errorMessage?.errorMsg}")
    }
}
