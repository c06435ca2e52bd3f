/*
 * Stateless source shared by every subscription: it emits one failure with code "-1" and the
 * invalid-params text, then completes.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
object InvalidParamsSubscriber : ObservableOnSubscribe<LoginResult> {
    override fun subscribe(emitter: ObservableEmitter<LoginResult>) {
        val error = AppContextHolder.get().getString(R.string.account_login_params_invalid)
        emitter.onNext(LoginResult.failure("-1", error))
        emitter.onComplete()
    }
}
