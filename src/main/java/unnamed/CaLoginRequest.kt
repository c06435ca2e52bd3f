package unnamed

import io.reactivex.Observable

/**
 * Certificate login: the server's random challenge and the certificate number the CA plugin
 * signed it with. Emits one LoginResult.
 */
class CaLoginRequest(private val certManager: CertManager, private val random: String, private val caNumber: String) {
    fun start(): Observable<LoginResult> = Observable.create { emitter ->
        val response = certManager.loginWithCert(random, caNumber)
        if (response.isSuccess && response.data != null) {
            emitter.onNext(LoginResult.success(response.data))
        } else {
            emitter.onNext(LoginResult.failure(response.errorCode ?: "-1", response.errorMsg ?: ""))
        }
        emitter.onComplete()
    }
}
