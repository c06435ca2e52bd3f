/*
 * Base step of a login pipeline: handle hands a successful result's response to the subclass's
 * handleResponse and re-emits a failed result unchanged.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse

abstract class LoginResultHandler {
    protected abstract fun handleResponse(response: LoginResponse): Observable2<LoginResult>

    fun handle(model: LoginResult): Observable2<LoginResult> {
        return if (model.isSuccess) {
            // LoginResult.success always sets content, so the !! holds for successes.
            handleResponse(model.content!!)
        } else {
            emitModel(model)
        }
    }

    private fun emitModel(model: LoginResult): Observable2<LoginResult> {
        return Observable2.create { emitter -> emitter.onNext(model) }
    }
}
