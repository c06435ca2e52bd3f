package com.alibaba.taurus.conversationlist

import android.os.Looper
import android.widget.ListView
import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.im.fragment.MessageFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Messages tab as a user reaches it: signed in through the app's login, then HomeActivity started. */
class MessageTab(uid: Long, fill: (AIMConvService) -> Unit) {
    val home: HomeActivity
    val fragment: MessageFragment

    init {
        AppLogin.signIn(uid)
        fill(AIMEngine.GetAIMEngine().GetIMManager(AIMUserId(uid.toString(), "d")).GetConvService())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        fragment = home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
    }

    val list: ListView get() = fragment.view!!.findViewById(R.id.session_list)

    val titles: List<Any> get() = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    /** Long-presses row [row] and returns the menu's titles. */
    fun longPress(row: Int): List<String> {
        list.onItemLongClickListener.onItemLongClick(list, null, row, 0L)
        return shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
    }

    fun choose(title: String) {
        val menu = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.map { it.toString() }.indexOf(title))
        idle()
    }

    companion object {
        /** Answers may come back from pool threads and post to the main looper; [until] waits (up to 5 s) for one. */
        fun idle(until: (() -> Boolean)? = null) {
            var rounds = 0
            while (rounds++ < 10 || (until != null && !until() && rounds < 500)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
