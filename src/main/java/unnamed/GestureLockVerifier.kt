package unnamed

import android.app.Activity
import com.alibaba.dinggov.bundle.account.model.LockResult
import com.obravex.patternlock.PatternLockAuthActivity

/** The gesture lock: when the user has set a pattern, the pattern screen is shown over the activity until it is passed. */
class GestureLockVerifier : GestureVerifier {
    override fun verify(activity: Activity) {
        if (GestureStateHelper.verified || !PatternLockAuthActivity.hasPattern(activity)) {
            return
        }
        LockManager.getInstance().verify(activity, object : LockManager.VerifyListener {
            override fun onSuccess(i: Int, activity: Activity, verifyResult: LockResult, verifyType: String) {
                GestureStateHelper.verified = true
            }

            override fun onFailure(i: Int, msg: String, verifyType: String) {
                Logger3.warn("taurusLock", "GestureLockVerifier", "gesture verify failed: $i $msg")
            }

            override fun onCancel() {
            }
        })
    }
}
