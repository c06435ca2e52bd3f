// Stand-in for the identity verification host (face/SMS check before sensitive changes): keeps the
// started verification until finish() or cancel() ends it as the host would.
package unnamed

import android.app.Activity

object IdentityVerifier {
    private var pending: Pair<Activity, VerifyCallback>? = null

    @JvmStatic
    fun startVerify(activity: Activity, callback: VerifyCallback) {
        pending = activity to callback
    }

    @JvmStatic
    fun isVerifying(): Boolean = pending != null

    /** Ends the verification as passed with [ticket]. */
    @JvmStatic
    fun finish(ticket: String) {
        val (activity, callback) = pending ?: return
        pending = null
        callback.onSuccess(0, activity, VerifyMessage(ticket), "face")
    }

    @JvmStatic
    fun cancel() {
        val callback = pending?.second ?: return
        pending = null
        callback.onCancel()
    }
}
