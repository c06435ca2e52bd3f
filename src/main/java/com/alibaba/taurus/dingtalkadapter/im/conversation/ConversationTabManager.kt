package com.alibaba.taurus.dingtalkadapter.im.conversation

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.R

/** The tab bar (all, unread, focus, sent) above the conversation list. */
class ConversationTabManager(activity: Activity) {
    val conversationTabView: View = LinearLayout(activity).apply {
        id = R.id.session_tab_bar
        orientation = LinearLayout.HORIZONTAL
        for (title in intArrayOf(R.string.session_tab_all, R.string.session_tab_unread, R.string.session_tab_focus, R.string.session_tab_sent)) {
            addView(TextView(activity).apply { setText(title) }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
