/*
 * Declares hook point "onlyOnCreate" and lets the chain continue at once with (false, false,
 * intent). It defers a pad landscape switch until the main thread's message queue goes idle. The
 * idle handler reads a stored flag through a navigator from NavigatorService, switches orientation
 * on pads while the flag is true, and then clears it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.support.v4.app.FragmentActivity
import com.alibaba.dinggov.util.DeviceUtil
import com.alibaba.taurus.activity.HomeActivity

class LandModeProcessor : IntentProcessor {

    override fun shouldHandle(context: Context, intent: Intent): Boolean {
        return true
    }

    override fun process(context: Context, intent: Intent, callback: (Boolean, Boolean, Intent) -> Unit) {
        Logger3.log("taurusHome", tag, "PadLandModeProcessor")
        // context must be a FragmentActivity; any other Context throws ClassCastException here.
        addLandModeIdleHandler(context as FragmentActivity)
        callback.invoke(false, false, intent)
    }

    private fun addLandModeIdleHandler(activity: FragmentActivity) {
        Looper.myQueue().addIdleHandler(LandModeIdleHandler(activity))
    }

    // Switches pads to landscape on the first idle pass, as long as the stored flag is still set
    private class LandModeIdleHandler(private val activity: FragmentActivity) : MessageQueue.IdleHandler {
        /**
         * The flag defaults to true when never stored. On a pad, the first idle pass therefore
         * switches to landscape and writes false, and later passes skip the switch. Returning
         * false removes the handler after this single run. getService is asserted non-null and
         * throws if NavigatorService is absent.
         */
        override fun queueIdle(): Boolean {
            val navigator = BundlePlatform.getService(NavigatorService::class.java)!!
                .createNavigator(NavigatorConfig.NavigatorConfigBuilder().build())
            val isFirstLaunch = navigator.getBoolean("taurus_setting_land_mode", true)
            if (DeviceUtil.isPad(activity) && isFirstLaunch) {
                OrientationHelper.setLandMode(true)
                OrientationHelper.setLandMode(activity, true)
                if (activity is HomeActivity) {
                    (activity as HomeActivity).setActivityOrientationNew(activity)
                }
                navigator.putBoolean("taurus_setting_land_mode", false)
            }
            return false
        }
    }

    override val tag: String
        get() = "PadLandModeProcessor"

    override val hookPoint: String
        get() = "onlyOnCreate"
}
