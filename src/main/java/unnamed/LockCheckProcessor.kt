/*
 * Decides whether the app lock or launch verification must be asked, and runs it both as a chain
 * step and on its own when the app returns to the foreground. A lifecycle listener registered at
 * construction updates two flags that shouldHandle reads. process prefers a locked lock extension
 * and otherwise falls back to the launch verifier, and each reports through a handler that calls
 * the callback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.taurus.activity.HomeActivity
import com.obravex.patternlock.PatternLockAuthActivity
import com.obravex.patternlock.fingerprint.FingerPrintAuthActivity

class LockCheckProcessor : IntentProcessor {
    /**
     * Cleared whenever the app goes to background. It is set again when the app returns with home
     * or a lock screen on top, or when shouldHandle asks for the lock.
     */
    private var isForegroundAlways: Boolean = false
    /**
     * Set by the first foreground event and never cleared here, so until that event shouldHandle
     * asks for the lock on every call.
     */
    private var nowIsForegroundAlways = false

    init {
        AppStateTracker.getInstance().addListener(object : AppStateTracker.AppStateListener() {
            override fun onAppForeground() {
                Logger3.debug("taurusHome","LockCheckProcessor","onAppForeground before nowIsForegroundAlways:$nowIsForegroundAlways")
                nowIsForegroundAlways = true
                Logger3.debug("taurusHome","LockCheckProcessor","onAppForeground after nowIsForegroundAlways:$nowIsForegroundAlways")
                val topActivity = AppStateTracker.getInstance().getTopActivityRef().get() as Activity?
                Logger3.debug("taurusHome","LockCheckProcessor","topActivity:$topActivity")
                // Only these three screen types set the flag directly. For any other top screen,
                // shouldHandle decides: a true answer both sets the flag and runs process, with a
                // callback that finishes that screen when finish is reported.
                if (topActivity is HomeActivity
                    || topActivity is FingerPrintAuthActivity
                    || topActivity is PatternLockAuthActivity
                ) {
                    // Home runs this check in its launch chain; a lock screen is the check itself.
                    Logger3.debug("taurusHome","LockCheckProcessor","onAppForeground before isForegroundAlways:$isForegroundAlways")
                    isForegroundAlways = true
                    Logger3.debug("taurusHome","LockCheckProcessor","onAppForeground after isForegroundAlways:$isForegroundAlways")
                } else if (topActivity != null && shouldHandle(topActivity, topActivity.intent)) {
                    // Back from background on another screen: the lock is asked over it.
                    process(topActivity, topActivity.intent) { _, finish, _ -> if (finish) topActivity.finish() }
                }
            }

            override fun onAppBackground() {
                Logger3.debug("taurusHome","LockCheckProcessor","onAppBackground before isForegroundAlways:$isForegroundAlways")
                isForegroundAlways = false
                Logger3.debug("taurusHome","LockCheckProcessor","onAppBackground after isForegroundAlways:$isForegroundAlways")
            }
        })
    }

    override val tag: String
        get() = "LockCheckProcessor"
    override val hookPoint: String
        get() = "onCreateBlock"
    /**
     * Login and share extras skip the lock without touching the flags. Otherwise the lock is asked
     * when either flag is false, and isForegroundAlways is then set, so a second call in the same
     * foreground period returns false.
     */
    override fun shouldHandle(context: Context, intent: Intent): Boolean {
        val isLoginIn = intent.getBooleanExtra("isLoginIn", false)
        val isShareFinish = intent.getBooleanExtra("SHARE_FINISH", false)
        if (isLoginIn) {
            Logger3.debug("taurusHome","LockCheckProcessor","是登录成功进来的 不需要唤起手势锁")
            return false
        }
        if (isShareFinish) {
            Logger3.debug("taurusHome","LockCheckProcessor","是分享成功进来的 不需要唤起手势锁")
            return false
        }
        if (!isForegroundAlways || !nowIsForegroundAlways) {
            Logger3.debug("taurusHome","LockCheckProcessor","进过后台 则需要弹出lock")
            isForegroundAlways = true
            return true
        }
        Logger3.debug("taurusHome","LockCheckProcessor","没有进过后台 不需要唤起手势锁")
        return false
    }

    override fun process(
        context: Context,
        intent: Intent,
        callback: (Boolean, Boolean, Intent) -> Unit
    ) {
        val lockExt = ExtensionManager.getInstance().getExtension(LockExtensionPoint::class.java)
        // A present, enabled and locked extension takes precedence; its handler alone reports the
        // result, and the verifier is not consulted.
        if (lockExt != null && !ExtensionManager.getInstance().isExtensionDisabled(lockExt) && lockExt.isLocked()) {
            lockExt.checkLock(context,
                LockExtensionHandler(callback, intent)
            )
            return
        }
        // The cast requires context to be an Activity. With no verifier registered, the step
        // continues with the intent unchanged.
        val verifier = ServiceLocator2.getService(AppLaunchVerifier::class.java)
        verifier?.appLaunchVerify(
            context as Activity,
            VerifyResultHandler(callback, intent, context)
        )
            ?: callback.invoke(false, false, intent)
    }

    companion object
}
