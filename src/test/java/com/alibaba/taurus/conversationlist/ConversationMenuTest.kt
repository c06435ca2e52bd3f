/*
 * Calls ConversationMenuBuilder.buildMenuItems directly for conversations put into the engine of
 * account 6063 after AppLogin.signIn. The conversations are read back through the memory cache of
 * IMEngine's ConversationService. One test fixes the item titles and their order for a group row
 * under a default MenuConfig. The other takes the first item for a single chat tagged 4 with
 * unread messages, runs its action, and checks the messages, the unread count and the toast.
 */
package com.alibaba.taurus.conversationlist

import android.app.Activity
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.alibaba.taurus.AppLogin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.ConversationMenuBuilder
import unnamed.MenuConfig

/** A row's long-press menu from ConversationMenuBuilder, and its clear-history item on the engine. */
@RunWith(RobolectricTestRunner::class)
class ConversationMenuTest {
    /**
     * Each call returns the IM manager for uid 6063 and device d, the same account the tests sign
     * in as.
     */
    private fun engine() = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("6063", "d"))

    @Test
    fun groupRowMenuListsDeleteTopTagAndSettings() {
        AppLogin.signIn(6063L)
        engine().GetConvService().PutConversation(AIMConversation("g6063", 2, 5))
        // Read after the put, so the builder receives the conversation object built from that
        // engine entry.
        val conv = IMEngine.getIMService(ConversationService::class.java).getConversationFromMemory("g6063")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val items = ConversationMenuBuilder.buildMenuItems(activity, conv, MenuConfig.Builder().build())

        // Order matters: Delete, Pin to top, Tag, Settings. No Clear chat history item appears for
        // this group row.
        assertEquals(listOf("Delete", "Pin to top", "Tag", "Settings"),
            ConversationMenuBuilder.toItemTitles(items).map { it.toString() })
    }

    @Test
    fun clearHistoryItemEmptiesTheConversation() {
        AppLogin.signIn(6063L)
        // redPoint 2 gives a non-zero starting count, so the 0 checked below shows that clearing
        // reset it.
        engine().GetConvService().PutConversation(AIMConversation("6063:5", 1, 2).apply { tag = 4; redPoint = 2 })
        engine().GetMsgService().putMessage(AIMMessage().apply { cid = "6063:5"; mid = "m1" })
        val conv = IMEngine.getIMService(ConversationService::class.java).getConversationFromMemory("6063:5")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val clear = ConversationMenuBuilder.buildMenuItems(activity, conv, MenuConfig.Builder().build()).first()
        assertEquals("Clear chat history", clear.getTitle().getText().toString())
        // The checks follow with no looper idle, so the action's effects must be visible once
        // execute returns.
        clear.getAction().execute()

        assertTrue(engine().GetMsgService().getMessages("6063:5").isEmpty())
        assertEquals(0, conv.unreadMessageCount())
        assertEquals("Chat history cleared", ShadowToast.getTextOfLatestToast())
    }
}
