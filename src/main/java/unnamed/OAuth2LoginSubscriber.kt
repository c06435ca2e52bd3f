/*
 * Runs the account service's OAuth2 login on subscribe, on the subscribing thread. It emits one
 * LoginResult and then completes.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
/**
 * OAuth2单点登录
 */
class OAuth2LoginSubscriber(private val clientId: String, private val idp: String, private val authCode: String) :
    ObservableOnSubscribe<LoginResult> {

    override fun subscribe(emitter: ObservableEmitter<LoginResult>) {
        try {
            val accountService = ServiceLocator2.get(
                AccountService::class.java
            )!!
            // This is a blocking call, and its result carries isSuccess plus either a model or an
            // error.
            val result = accountService.login(clientId, idp, authCode)
            if (result.isSuccess) {
                emitter.onNext(LoginResult.success(result.model))
            } else {
                // An error that is not a CallbackError throws here and is caught below. A null
                // errorCode becomes "-1" and a null message becomes "".
                val error = result.error as CallbackError
                emitter.onNext(LoginResult.failure(error.errorCode ?: "-1", error.errorMsg ?: ""))
            }
        } catch (e: Exception) {
            val error = AppContextHolder.get().getString(R.string.error_unknown)
            emitter.onNext(LoginResult.failure("-1", error))
        }
        emitter.onComplete()
    }
}
