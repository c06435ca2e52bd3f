package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView

/** The banner above the list telling that this account is also signed in on another device. */
class SessionLoginBanner(activity: Activity) {
    val view: View = TextView(activity).apply {
        id = R.id.session_login_banner
        setText(R.string.session_login_banner)
    }

    fun onPause() {
    }
}
