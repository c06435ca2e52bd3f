package unnamed

import android.app.Activity
import android.content.Intent
import com.alibaba.dinggov.bundle.account.model.LockResult
import com.obravex.patternlock.PatternLockAuthActivity

/**
 * Runs one app-lock verification at a time: [verify] opens the lock screen and holds the listener
 * until the screen reports through [finishVerify]; [unlock] / [clearLockState] end the flow.
 */
class LockManager private constructor() {

    interface VerifyListener {
        fun onSuccess(i: Int, activity: Activity, verifyResult: LockResult, verifyType: String)

        fun onFailure(i: Int, msg: String, verifyType: String)

        fun onCancel()
    }

    private var listener: VerifyListener? = null

    @Synchronized
    fun verify(activity: Activity, listener: VerifyListener) {
        if (this.listener != null) {
            // A verification is already on screen; this request is dropped.
            listener.onCancel()
            return
        }
        this.listener = listener
        activity.startActivity(Intent(activity, PatternLockAuthActivity::class.java))
    }

    /** Called by the lock screen: code 0 is a pass, a negative code a cancel, others failures. */
    fun finishVerify(code: Int, activity: Activity, msg: String, verifyType: String) {
        val current = synchronized(this) { listener.also { listener = null } } ?: return
        when {
            code == 0 -> current.onSuccess(code, activity, LockResult(), verifyType)
            code < 0 -> current.onCancel()
            else -> current.onFailure(code, msg, verifyType)
        }
    }

    @Synchronized
    fun unlock() {
        listener = null
    }

    fun clearLockState() = unlock()

    companion object {
        private val INSTANCE = LockManager()

        @JvmStatic
        fun getInstance(): LockManager = INSTANCE
    }
}
