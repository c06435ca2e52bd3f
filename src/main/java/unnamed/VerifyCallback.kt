package unnamed

import android.app.Activity

/** The end of an identity verification: passed (with its ticket) or cancelled. */
interface VerifyCallback {
    fun onSuccess(code: Int, act: Activity, msg: VerifyMessage, verifyType: String)

    fun onCancel()
}
