/*
 * Wraps a login call in an Observable. On subscribe it builds the request against host 1 of the
 * env config, runs it through HttpService, and emits one LoginResult before it completes.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.taurus.config.ConfigService
import io.reactivex.Observable

/**
 * Account and password login. Emits one LoginResult (the server's error code on failure); a
 * missing HttpService ends the stream with an error.
 */
class PasswordLoginRequest(private val account: String, private val password: String) {
    fun start(): Observable<LoginResult> = Observable.create { emitter ->
        val host = ServiceLocator2.get(ConfigService::class.java)?.getEnvConfig()?.getHost(1) ?: ""
        val request = NetworkRequest.Builder()
            .host(host)
            .path("/rpc/account/password_login.json")
            .param("account", account)
            .param("password", password)
            .param("device_id", DeviceInfo.getInstance().deviceId)
            .param("device_type", "android")
            .build()
        // request hands back its result directly, so the call runs on whichever thread subscribes.
        val result = ServiceLocator2.get(HttpService::class.java)!!.request(request, LoginResponse::class.java)
        val model = result.model
        if (model != null) {
            emitter.onNext(LoginResult.success(model))
        } else {
            // A failure with no error object carries code -1 and an empty message.
            emitter.onNext(LoginResult.failure(result.error?.errorCode ?: "-1", result.error?.errorMsg ?: ""))
        }
        emitter.onComplete()
    }
}
