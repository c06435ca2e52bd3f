/*
 * Maps the launch verifier's outcome onto the chain callback. Skipped, success and most failure
 * codes continue with the intent unchanged. Only two failure codes sign the user out, send them to
 * login, clear the lock state, and interrupt and finish the chain.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle

class VerifyResultHandler(
    private val callback: (Boolean, Boolean, Intent) -> Unit,
    private val intent: Intent,
    private val context: Context
) : AppLaunchVerifyCallback {
    override fun onVerifySkipped(verifyType: String) {
        callback.invoke(false, false, intent)
    }

    override fun onVerifyFailed(code: Int, msg: String, verifyType: String) {
        Logger3.debug(
            "taurusHome",
            "LockCheckProcessor",
            "appLaunchVerify failed "
                    + "code = $code, verifyType = $verifyType msg = $msg"
        )
        // Codes 2 and 1000003 differ only in that 2 also resets the identity, which requires an
        // IdentifyService since the !! throws otherwise.
        when (code) {
            // AUTH_IDENTIFY
            2 -> {
                Logger3.debug("taurusHome","LockCheckProcessor","AUTH_IDENTIFY")
                val service = ServiceLocator2.getService(IdentifyService::class.java)!!
                service.resetIdentity()
                val navigator = ServiceLocator2.getService(LoginNavigator::class.java)
                // The login screen is opened with an empty Bundle before logout and lock clearing
                // run.
                navigator?.navigateToLoginWithExtras(context, Bundle(), 0)
                LoginManager.getInstance().logout()
                LockManager.getInstance().clearLockState()
                callback.invoke(true, true, intent)
            }

            // VERIFY_FINGER_LOGOUT
            1000003 -> {
                Logger3.debug("taurusHome","LockCheckProcessor","VERIFY_FINGER_LOGOUT")
                val navigator = ServiceLocator2.getService(LoginNavigator::class.java)
                navigator?.navigateToLoginWithExtras(context, Bundle(), 0)
                LoginManager.getInstance().logout()
                LockManager.getInstance().clearLockState()
                callback.invoke(true, true, intent)
            }

            // VERIFY_FINGER_FAIL_FINAL
            1000005 -> {
                // Code 1000005 is only logged, then treated like any unlisted code.
                Logger3.debug("taurusHome", "LockCheckProcessor", "VERIFY_FINGER_FAIL_FINAL")
                callback.invoke(false, false, intent)
            }

            else -> callback.invoke(false, false, intent)
        }
    }

    override fun onVerifySuccess(code: Int, verifyType: String) {
        Logger3.debug(
            "taurusHome",
            "LockCheckProcessor",
            "appLaunchVerify success code = $code, verifyType = $verifyType")
        // Success clears the lock state before continuing; a skip leaves it as it was.
        LockManager.getInstance().clearLockState()
        callback.invoke(false, false, intent)
    }
}
