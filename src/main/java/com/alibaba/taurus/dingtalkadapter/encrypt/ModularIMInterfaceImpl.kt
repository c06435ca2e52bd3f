package com.alibaba.taurus.dingtalkadapter.encrypt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalkim.base.IMInterface

/** The app's IMInterface; sessionListType is the list filter of the tab bar (0 all, 1 unread, 2 sent, 3 focus). */
class ModularIMInterfaceImpl : IMInterface() {
    var sessionListType: Int = 0
        set(value) {
            field = value
            sessionListTypeListener?.invoke()
        }

    /** The shown conversation list, told when the tab bar changes [sessionListType]. */
    var sessionListTypeListener: (() -> Unit)? = null

    override fun navToConversationPage(activity: Activity, cid: String, extras: Bundle?, fromHome: Boolean) {
        val intent = Intent("com.alibaba.taurus.im.action.CONVERSATION").setPackage(activity.packageName)
            .putExtra("conversation_id", cid).putExtra("from_home", fromHome)
        extras?.let { intent.putExtras(it) }
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
