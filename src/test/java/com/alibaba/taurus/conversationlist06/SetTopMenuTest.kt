package com.alibaba.taurus.conversationlist06

import android.app.Activity
import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMConversation
import com.alibaba.wukong.im.adapter.ConversationImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.MenuConfig
import unnamed.SetTopMenuPlugin

/** 06.9: the set-top item pins an unpinned conversation in the engine and offers unpin after. */
@RunWith(RobolectricTestRunner::class)
class SetTopMenuTest {

    @Test
    fun stickyItemTogglesTheConversationsTop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = AIMConvService()
        val stored = engine.PutConversation(AIMConversation("5:6", 1, 2))
        val conversation = ConversationImpl(stored, engine)
        val item = SetTopMenuPlugin().createItem(activity, conversation, MenuConfig.Builder().build())

        assertEquals("Pin to top", item.getTitle().getText().toString())
        item.getAction().execute()
        assertTrue(stored.topRank > 0)
        assertEquals("Unpin", SetTopMenuPlugin().createItem(activity, conversation, MenuConfig.Builder().build()).getTitle().getText().toString())
    }
}
