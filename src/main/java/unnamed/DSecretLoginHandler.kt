/*
 * Finishes a successful login when a secret mechanism may need activation. If SecretManager is
 * inactive, or the account already verifies, the response passes straight through as success.
 * Otherwise it fetches cipher info and fails with code "2" when that info is null or has a nonzero
 * code. If the cipher info is good, it runs activate on the shared thread pool and blocks the
 * emitting thread for up to the service timeout in seconds. Success is emitted after the wait
 * whether or not activation finished.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.dinggov.util.ThreadPool

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DSecretLoginHandler : LoginResultHandler() {
    private val secretService: SecretService? = ServiceLocator2.get(SecretService::class.java)

    override fun handleResponse(loginResponse: LoginResponse): Observable2<LoginResult> = Observable2.create { emitter ->
        if (!SecretManager.getInstance().isActive) {
            emitter.onNext(LoginResult.success(loginResponse))
            return@create
        }

        // A null secretService is handled like a verified account and goes straight to success.
        if (secretService != null && !secretService.verifyAccount(loginResponse.account_id.toString(), loginResponse.access_token, loginResponse.realm_id)) {
            val cipherInfo = secretService.fetchCipherResult()
            if (cipherInfo == null || cipherInfo.code != 0) {
                //获取密钥失败
                emitter.onNext(LoginResult.failure(2.toString(), AppContextHolder.getApp().getString(R.string.dingsecret_activate_failed), "akdc"))
                return@create
            }
            // The latch lets the emitting thread wait for activate. On timeout, await returns
            // false, and that result is ignored.
            val latch = CountDownLatch(1)
            ThreadPool.getInstance().executor.execute(object : Runnable {
                override fun run() {
                    secretService.activate()
                    latch.countDown()
                }
            })
            try {
                latch.await(secretService.timeout.toLong(), TimeUnit.SECONDS)
            } catch (e: Exception) {
                AppLogger.log("RxDSecretActive", "negotiation sync", e)
            }
            emitter.onNext(LoginResult.success(loginResponse))
        } else {
            emitter.onNext(LoginResult.success(loginResponse))
        }
    }
}
