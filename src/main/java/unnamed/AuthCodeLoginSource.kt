/*
 * Turns an authorization code delivered in an Intent into a single LoginResult emission. On
 * subscribe, the code and state extras are checked against the state saved by the H5 pre-login
 * page, and that saved state is cleared. Next a request is built against the configured auth host
 * and sent through HttpService on the subscribing thread. The response model or its error message
 * becomes a success or a failure, and each failure path emits a failure with code "-1" instead of
 * calling onError.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import android.content.Intent
import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.taurus.account.kit.login.h5.H5PreLoginFragment
import com.alibaba.taurus.config.ConfigService

class AuthCodeLoginSource(private val intent: Intent?) : LoginAction() {

    /**
     * Each subscription reads and clears the saved state, so a second subscription with the same
     * Intent fails the state check below.
     */
    fun toLoginObservable(): Observable<LoginResult> {
        return Observable.create(ObservableOnSubscribe<LoginResult> { emitter ->
            try {
                if (intent == null) {
                    val error =
                        AppContextHolder.get().getString(R.string.response_tip_error_default)
                    emitter.onNext(LoginResult.failure("-1", error))
                    return@ObservableOnSubscribe
                }
                val code = intent.getStringExtra("code")
                val state = intent.getStringExtra("state")
                // The state must be the one the H5 login page last sent to the idp, and serves once.
                val sentState = PreferenceUtils.getString(H5PreLoginFragment.KEY_STATE)
                // The state is cleared before the comparison, so it is used up even when the check
                // fails, and a replayed or mismatched callback cannot reuse it.
                PreferenceUtils.setString(H5PreLoginFragment.KEY_STATE, "")
                // Example: state "abc" against saved "abc" passes. A missing code, an empty state
                // or a saved value that has already been cleared all end here with the default
                // error tip.
                if (code.isNullOrEmpty() || state.isNullOrEmpty() || state != sentState) {
                    val error =
                        AppContextHolder.get().getString(R.string.response_tip_error_default)
                    emitter.onNext(LoginResult.failure("-1", error))
                    return@ObservableOnSubscribe
                }
                val configService = ServiceLocator2.get(
                    ConfigService::class.java
                )!!
                val authHost = configService.getEnvConfig().getHost(2)
                val auth = NetworkRequest.Builder()
                    .host(authHost)
                    .path("/rpc/oauth2/authorization_code_auth.json")
                    .param("code", code)
                    .param("state", state)
                    .param("client_id", "your-client-id")
                    .param("device_id", DeviceInfo.getInstance().getDeviceId())
                    .param("device_type", "android")
                    .build()
                val httpService = ServiceLocator2.get(
                    HttpService::class.java
                )!!
                // This is a blocking call, and its result carries either a model or an error.
                val result = httpService.request(auth, LoginResponse::class.java)
                if (result.model != null) {
                    emitter.onNext(LoginResult.success(result.model))
                } else {
                    // When the model is null, the error is cast to CallbackError; another error
                    // type throws here, and the catch below turns that into the unknown-error
                    // failure.
                    emitter.onNext(LoginResult.failure("-1", (result.error as CallbackError).errorMsg ?: ""))
                }
            } catch (e: Exception) {
                val error = AppContextHolder.get().getString(R.string.error_unknown)
                emitter.onNext(LoginResult.failure("-1", error))
            }
        })
    }
}
