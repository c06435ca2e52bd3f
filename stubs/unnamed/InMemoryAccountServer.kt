// Replacement for the account server's login and profile calls (password, OAuth2 auth code, SAML,
// profile), in memory:
// accounts, issued auth codes and SAML assertions are added by addAccount/issueAuthCode/issueSamlResponse;
// every other path answers "404".
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest
import java.util.concurrent.ConcurrentHashMap

class InMemoryAccountServer : HttpService {
    private class Account(val password: String, val id: Long)

    private val accounts = ConcurrentHashMap<String, Account>()
    private val authCodes = ConcurrentHashMap<String, String>()
    private val samlResponses = ConcurrentHashMap<String, String>()

    fun addAccount(account: String, password: String): Long {
        val id = (accounts.size + 1).toLong()
        accounts[account] = Account(password, id)
        return id
    }

    fun issueAuthCode(code: String, state: String, account: String) {
        authCodes["$code|$state"] = account
    }

    fun issueSamlResponse(samlResponse: String, account: String) {
        samlResponses[samlResponse] = account
    }

    override fun <T> request(request: NetworkRequest, clazz: Class<T>): HttpService.Result<T> {
        val answer = answer(request)
        return HttpService.Result(answer.first?.let { clazz.cast(it) }, answer.second)
    }

    override fun <T> execute(request: NetworkRequest, clazz: Class<T>): HttpService.Response<T> {
        val answer = answer(request)
        return HttpService.Response(answer.first?.let { clazz.cast(it) }, answer.second)
    }

    private fun answer(request: NetworkRequest): Pair<LoginResponse?, CallbackError?> {
        val params = request.params
        return when (request.path) {
            "/rpc/account/password_login.json" -> {
                val name = params["account"] ?: ""
                val account = accounts[name] ?: return null to CallbackError("240101", "account not found")
                if (account.password != params["password"]) {
                    null to CallbackError("240102", "wrong password")
                } else {
                    response(name, account.id) to null
                }
            }
            "/rpc/oauth2/authorization_code_auth.json" -> {
                val name = authCodes.remove("${params["code"]}|${params["state"]}")
                    ?: return null to CallbackError("-1", "invalid auth code")
                response(name, accounts[name]?.id ?: 0) to null
            }
            "/rpc/saml/authorization_saml_auth.json" -> {
                val name = samlResponses.remove(params["SAMLResponse"] ?: "")
                    ?: return null to CallbackError("-1", "invalid SAML response")
                response(name, accounts[name]?.id ?: 0) to null
            }
            "/rpc/account/profile.json" -> {
                val id = params["account_id"]?.toLongOrNull()
                val name = accounts.entries.firstOrNull { it.value.id == id }?.key
                    ?: return null to CallbackError("-1", "no such account")
                response(name, id ?: 0) to null
            }
            else -> null to CallbackError("404", "no such api: ${request.path}")
        }
    }

    private fun response(account: String, id: Long) = LoginResponse().apply {
        account_id = id
        access_token = "token-$account-$id"
        realm_id = "realm"
        dd_domain = "domain"
        nick = account
    }
}
