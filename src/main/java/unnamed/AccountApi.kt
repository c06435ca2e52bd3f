package unnamed

import com.alibaba.dinggov.bundle.account.model.ValidateTokenResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.ThreadPool

/** The account calls of the start: each runs on the pool and answers on the main thread. */
open class AccountApi(private val http: HttpService) {

    /** Asks the server whether the signed-in session (LoginManager's account) is still valid. */
    fun validateToken(request: NetworkRequest, callback: Callback2<ValidateTokenResponse?>) {
        val call = NetworkRequest.Builder().baseUrl(request.baseUrl).path(VALIDATE_TOKEN_PATH)
            .param("account_id", LoginManager.getInstance().accountId ?: "")
            .param("tenant_id", LoginManager.getInstance().tenantId ?: "")
            .apply { request.params.forEach { (key, value) -> param(key, value) } }
            .build()
        ThreadPool.getInstance().execute {
            val result = http.request(call, ValidateTokenResponse::class.java)
            ThreadPool.getHandler().post {
                if (result.error == null) callback.onSuccess(result.model) else callback.onError(result.error)
            }
        }
    }

    companion object {
        const val VALIDATE_TOKEN_PATH = "/rpc/account/validate_token.json"
    }
}
