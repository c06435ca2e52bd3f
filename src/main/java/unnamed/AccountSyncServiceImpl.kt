/*
 * All work runs in one task on the shared executor, so sync returns at once and the callback runs
 * on the executor's thread, not the caller's. The task needs both an account id and an HttpService
 * from ServiceLocator2; without either it fails with code -1.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.config.ConfigService

/**
 * Fetches the signed-in account's profile from the server and keeps its name; runs on the shared
 * pool and answers the callback (if any) with whether the profile was fetched.
 */
class AccountSyncServiceImpl : AccountSyncService {
    override fun sync(force: Boolean, withOrgs: Boolean, callback: Callback2<Boolean>?) {
        ThreadPool.getInstance().executor.execute {
            val accountId = LoginManager.getInstance().accountId
            val http = ServiceLocator2.get(HttpService::class.java)
            if (accountId == null || http == null) {
                callback?.onError(CallbackError("-1", "not signed in"))
                return@execute
            }
            // With no ConfigService or env config the host is empty, and the request is still
            // sent.
            val host = ServiceLocator2.get(ConfigService::class.java)?.getEnvConfig()?.getHost(1) ?: ""
            val request = NetworkRequest.Builder()
                .host(host)
                .path("/rpc/account/profile.json")
                .param("account_id", accountId)
                .param("with_orgs", withOrgs.toString())
                .build()
            val result = http.request(request, LoginResponse::class.java)
            val profile = result.model
            if (profile == null) {
                callback?.onError(result.error)
                return@execute
            }
            // Only the nick is kept, written as LoginManager's account. A null nick leaves the
            // account unchanged but still reports success.
            profile.nick?.let { LoginManager.getInstance().account = it }
            callback?.onSuccess(true)
        }
    }
}
