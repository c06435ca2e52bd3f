package unnamed

import android.app.Activity

/** Verifies the user at launch (app lock, fingerprint; provided by the lock bundle). */
interface AppLaunchVerifier {
    fun verify(activity: Activity)

    fun appLaunchVerify(activity: Activity, callback: AppLaunchVerifyCallback)
}
