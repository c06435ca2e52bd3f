// Stand-in for the device's launch verification host (fingerprint / face unlock at app start): no
// verification is set up here, so every launch verification is skipped.
package unnamed

import android.app.Activity

class DeviceLaunchVerifier : AppLaunchVerifier {
    override fun verify(activity: Activity) {
        Logger3.info("taurusLock", "DeviceLaunchVerifier", "no launch verification set up for $activity")
    }

    override fun appLaunchVerify(activity: Activity, callback: AppLaunchVerifyCallback) {
        callback.onVerifySkipped("none")
    }
}
