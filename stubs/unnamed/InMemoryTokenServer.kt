// Replacement for the account server's start-up session check, in memory: a numeric account id
// is a live session of that account in the given tenant; anything else answers "240201".
package unnamed

import com.alibaba.dinggov.bundle.account.model.ValidateTokenResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest

class InMemoryTokenServer : HttpService {

    override fun <T> request(request: NetworkRequest, clazz: Class<T>): HttpService.Result<T> {
        val answer = answer(request)
        return HttpService.Result(answer.first?.let { clazz.cast(it) }, answer.second)
    }

    override fun <T> execute(request: NetworkRequest, clazz: Class<T>): HttpService.Response<T> {
        val answer = answer(request)
        return HttpService.Response(answer.first?.let { clazz.cast(it) }, answer.second)
    }

    private fun answer(request: NetworkRequest): Pair<ValidateTokenResponse?, CallbackError?> {
        if (request.path != "/rpc/account/validate_token.json") return null to CallbackError("404", "no such path")
        val accountId = request.params["account_id"]?.toLongOrNull()
            ?: return null to CallbackError("240201", "session expired")
        val realmId = request.params["tenant_id"]?.toLongOrNull() ?: 0L
        return ValidateTokenResponse(accountId, realmId, "E$accountId") to null
    }
}
