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
import unnamed.LoginEvent
import unnamed.UserBaseEntity
import unnamed.UserCache

/** 06.5: a single chat's row shows its peer's cached name through the row plugin (SessionVoInterceptorPlugin). */
@RunWith(RobolectricTestRunner::class)
class SessionRowOverrideTest {
    private val previousUid = AccountHolder.getUid()
    private val previousDomain = AccountHolder.currentDomain()

    @After
    fun restoreAccount() {
        AccountHolder.bind(previousUid, previousDomain)
        UserCache.CacheEventListener.onMessage(LoginEvent(3))
    }

    @Test
    fun singleChatRowShowsThePeersCachedName() {
        AccountHolder.bind(6069L, "d")
        val engine = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("6069", "d")).GetConvService()
        engine.PutConversation(AIMConversation("6069:7", 1, 2).apply { title = "7" })
        engine.PutConversation(AIMConversation("6069:8", 1, 2).apply { title = "8" })
        UserCache.saveEntities(listOf(UserBaseEntity().apply { uid = "7"; name = "Eve"; exist = true }), false)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = fragment.view!!.findViewById<ListView>(R.id.session_list).adapter
        assertEquals(listOf("Eve", "8"), (0 until adapter.count).map { adapter.getItem(it) })
    }
}
