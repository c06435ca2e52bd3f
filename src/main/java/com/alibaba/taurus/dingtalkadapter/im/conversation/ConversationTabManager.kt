package com.alibaba.taurus.dingtalkadapter.im.conversation

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.taurus.dingtalkadapter.encrypt.ModularIMInterfaceImpl
import unnamed.R

/** The tab bar (all, unread, focus, sent) above the conversation list; a tap sets the list's type. */
class ConversationTabManager(activity: Activity) {
    val conversationTabView: View = LinearLayout(activity).apply {
        id = R.id.session_tab_bar
        orientation = LinearLayout.HORIZONTAL
        val im = IMInterface.getInterfaceImpl() as? ModularIMInterfaceImpl
        TABS.forEach { (title, listType) ->
            addView(TextView(activity).apply {
                setText(title)
                isSelected = im?.sessionListType == listType
                setOnClickListener { tab ->
                    for (i in 0 until childCount) getChildAt(i).isSelected = getChildAt(i) === tab
                    im?.sessionListType = listType
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private companion object {
        /** Each tab's title and list type (ModularIMInterfaceImpl.sessionListType: 0 all, 1 unread, 2 sent, 3 focus). */
        val TABS = listOf(R.string.session_tab_all to 0, R.string.session_tab_unread to 1,
            R.string.session_tab_focus to 3, R.string.session_tab_sent to 2)
    }
}
