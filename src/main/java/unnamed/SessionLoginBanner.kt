package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView

/** The banner above the list telling that this account is also signed in on another device, shown only while the engine says so. */
class SessionLoginBanner(activity: Activity) {
    val view: View = TextView(activity).apply {
        id = R.id.session_login_banner
        setText(R.string.session_login_banner)
        visibility = if (ArkServiceLocator.getInstance().manager()?.IsLoginOnOtherDevice() == true) View.VISIBLE else View.GONE
    }

    fun onPause() {
    }
}
