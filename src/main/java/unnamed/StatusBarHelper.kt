package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/** Gives a screen a white status bar. */
object StatusBarHelper {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.WHITE
    }
}
