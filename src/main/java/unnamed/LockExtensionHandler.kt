/*
 * Maps the lock extension's answer onto the chain callback: failure logs the user out and
 * interrupts and finishes, while success continues with the intent unchanged.
 */
package unnamed

import android.content.Intent

class LockExtensionHandler(
    private val callback: (Boolean, Boolean, Intent) -> Unit,
    private val intent: Intent
) : ResultCallback2<Void> {
    override fun onError(code: String?, msg: String?) {
        Logger3.debug(
            "taurusHome",
            "LockCheckProcessor",
            "lockExtension auth failed, logout app! code=$code, msg = $msg.")
        LoginManager.getInstance().logout()
        callback.invoke(true, true, intent)
    }

    override fun onSuccess(v: Void?) {
        callback.invoke(false, false, intent)
    }
}
