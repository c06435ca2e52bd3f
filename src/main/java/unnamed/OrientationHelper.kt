package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo

/** The app's screen orientation: land mode (pads) lets screens follow the sensor into landscape. */
object OrientationHelper {
    @Volatile
    var isLandMode = false
        private set

    @JvmStatic
    fun setLandMode(landMode: Boolean) {
        isLandMode = landMode
    }

    @JvmStatic
    fun setLandMode(activity: Activity, landMode: Boolean) {
        activity.requestedOrientation = if (landMode) ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
