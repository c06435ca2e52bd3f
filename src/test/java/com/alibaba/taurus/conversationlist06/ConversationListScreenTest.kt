package com.alibaba.taurus.conversationlist06

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.ListView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.R
import com.alibaba.taurus.im.fragment.MessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AccountHolder

/** 06.1: the message tab lists the signed-in account's engine conversations through ConversationListLoader. */
@RunWith(RobolectricTestRunner::class)
class ConversationListScreenTest {
    private val previousUid = AccountHolder.getUid()
    private val previousDomain = AccountHolder.currentDomain()

    @After
    fun restoreAccount() {
        AccountHolder.bind(previousUid, previousDomain)
    }

    @Test
    fun messageTabShowsTheAccountsConversations() {
        AccountHolder.bind(6061L, "d")
        val engine = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("6061", "d")).GetConvService()
        engine.PutConversation(AIMConversation("6061:8", 1, 2).apply { title = "Ann" })
        engine.PutConversation(AIMConversation("6061:9", 1, 2).apply { title = "Bob" })
        engine.PutConversation(AIMConversation("g6061", 2, 5).apply { title = "Team" })
        engine.PutConversation(AIMConversation("g6062", 2, 5).apply { title = "Gone"; hidden = true })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = fragment.view!!.findViewById<ListView>(R.id.session_list).adapter
        assertEquals(listOf("Ann", "Bob", "Team"), (0 until adapter.count).map { adapter.getItem(it) })
    }
}
