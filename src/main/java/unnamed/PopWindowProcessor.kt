/*
 * Starts the verification prompts and then immediately continues the chain with (false, false,
 * intent), without waiting for any result from the verifiers.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.alibaba.taurus.R

class PopWindowProcessor : IntentProcessor {

    override fun shouldHandle(context: Context, intent: Intent): Boolean {
        return true
    }

    override fun process(context: Context, intent: Intent, callback: (Boolean, Boolean, Intent) -> Unit) {
        Logger3.log("taurusHome", tag, "PopWindowProcessor")
        showPopWindows(context as FragmentActivity)
        callback.invoke(false, false, intent)
    }

    /**
     * Gesture state is reset first. Gesture verification runs unless disable_gesture_verify is
     * configured true, and an absent value counts as false. Launch verification and task recording
     * always run, and each verifier is skipped if its service is missing.
     */
    private fun showPopWindows(activity: FragmentActivity) {
        GestureStateHelper.reset()
        if (!ConfigReader.getBoolean(R.string.disable_gesture_verify, false)) {
            val gestureVerifier = BundlePlatform.getService(GestureVerifier::class.java)
            gestureVerifier?.verify(activity)
        }
        val launchVerifier = BundlePlatform.getService(AppLaunchVerifier::class.java)
        launchVerifier?.verify(activity)
        TaskTracker.instance.record(activity, "task")
    }

    override val tag: String
        get() = "PopWindowProcessor"

    override val hookPoint: String
        get() = "onlyOnCreate"
}
