/*
 * Completes a SAML login by posting the SAML data carried in an intent to the authorization
 * endpoint and emitting the outcome as a LoginResult. A response body becomes a success. A null
 * intent, a response without a body, or any exception each becomes a failure with code "-1". The
 * network call runs synchronously on the subscribing thread.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.taurus.config.ConfigService

class SamlLoginAction(private val data: Intent?) : LoginAction() {
    override fun login(): Observable2<LoginResult> = Observable2.create { emitter ->
        try {
            if (data == null) {
                emitter.onNext(LoginResult.failure("-1", AppContextHolder.getApp().getString(R.string.response_tip_error_default)))
                return@create
            }
            // Missing extras become empty strings, so SAMLResponse and RelayState are always sent,
            // even when empty.
            val samlResponse = data.getStringExtra("samlResponse") ?: ""
            val relayState = data.getStringExtra("relayState") ?: ""
            val sigAlg = data.getStringExtra("sigAlg") ?: ""
            val signature = data.getStringExtra("signature") ?: ""
            val configService = ServiceLocator2.get(ConfigService::class.java)!!
            val host = configService.config.getUrl(2)
            val builder = NetworkRequest.Builder()
                    .host(host)
                    .path("/rpc/saml/authorization_saml_auth.json")
                    .addParam("SAMLResponse", samlResponse)
                    .addParam("RelayState", relayState)
            // SigAlg and Signature are added only when they are non-empty, so an unsigned response
            // sends neither.
            if (!TextUtils.isEmpty(sigAlg)) {
                builder.addParam("SigAlg", sigAlg)
            }
            if (!TextUtils.isEmpty(signature)) {
                builder.addParam("Signature", signature)
            }
            val deviceInfo = DeviceInfo.getInstance()
            val request = builder.addParam("device_id", deviceInfo.deviceId)
                    .addParam("device_type", "android")
                    .addParam("client_id", "YOUR_CLIENT_ID")
                    .build()
            val httpService = ServiceLocator2.get(HttpService::class.java)!!
            val response = httpService.execute(request, LoginResponse::class.java)
            if (response.body != null) {
                emitter.onNext(LoginResult.success(response.body!! as LoginResponse))
            } else {
                // The error is cast to CallbackError. Any other error type throws here, ends in
                // the catch, and yields the generic unknown-error message.
                val errorMsg = (response.error as CallbackError).errorMsg
                emitter.onNext(LoginResult.failure("-1", errorMsg ?: ""))
            }
        } catch (ex: Exception) {
            emitter.onNext(LoginResult.failure("-1", AppContextHolder.getApp().getString(R.string.error_unknown)))
        }
    }
}
