package com.alibaba.taurus.im.notification.banner

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import unnamed.R

/** The message window: a vertical strip of notification banners shown with the conversation list. */
class MessageWindowComponent(activity: Activity) {
    val view: View = LinearLayout(activity).apply {
        id = R.id.session_message_window
        orientation = LinearLayout.VERTICAL
    }
}
