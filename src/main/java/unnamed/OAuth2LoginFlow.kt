/*
 * Picks an OAuth2 login source from a parameter map and returns it as an Observable.
 */
package unnamed

import io.reactivex.Observable
/**
 * OAuth2单点登录
 */
class OAuth2LoginFlow(private val params: Map<String, String>) : LoginAction() {

    fun toLoginObservable(): Observable<LoginResult> {
        val protocol = params["protocol"] ?: ""
        val clientId = params["clientId"] ?: ""
        val idp = params["idp"] ?: ""
        val authCode = params["authCode"] ?: ""

        // Requires protocol to be exactly "OAuth2" and clientId, idp and authCode to be non-empty;
        // missing keys count as empty. Example: protocol "oauth2" leads to the invalid-params
        // failure.
        return if (protocol != "OAuth2" || clientId.isEmpty() || idp.isEmpty() || authCode.isEmpty()) {
            Observable.create(InvalidParamsSubscriber)
        } else {
            Observable.create(OAuth2LoginSubscriber(clientId, idp, authCode))
        }
    }

    companion object
}
