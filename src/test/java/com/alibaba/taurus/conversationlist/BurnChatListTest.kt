/*
 * Drives the burn-chat flow for uid 6068, starting from one conversation tagged 4, one plain
 * conversation and a stored message for the tagged one. Clicking the entry view on the Messages
 * tab launches BurnChatSessionListActivity from the intent HomeActivity started. That list must
 * hold only the tagged conversation and show its watermark. A long press opens an alert-dialog
 * menu whose first item clears the history, which is checked on the engine's message service and
 * through the toast text.
 */
package com.alibaba.taurus.conversationlist

import android.os.Looper
import android.view.View
import android.widget.ListView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.BurnChatSessionListActivity
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The burn-chat list's row menu comes from its slot's plugins; clearing empties the chat. */
@RunWith(RobolectricTestRunner::class)
class BurnChatListTest {
    @Test
    fun burnChatRowMenuClearsTheChat() {
        // Only "6068:5" gets tag 4; the list below holding just "Secret" shows that "Plain" is
        // filtered out.
        val tab = MessageTab(6068L) { engine ->
            engine.PutConversation(AIMConversation("6068:5", 1, 2).apply { tag = 4; title = "Secret" })
            engine.PutConversation(AIMConversation("6068:6", 1, 2).apply { title = "Plain" })
        }
        val messages = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("6068", "d")).GetMsgService()
        messages.putMessage(AIMMessage().apply { cid = "6068:5"; mid = "m1" })

        tab.fragment.view!!.findViewById<View>(R.id.session_burn_chat_entry).performClick()
        // The page is built from the intent HomeActivity recorded as next started, so it receives
        // whatever extras the entry click put there.
        val page = Robolectric.buildActivity(BurnChatSessionListActivity::class.java, shadowOf(tab.home).nextStartedActivity).setup().get()
        // Idled before the list is read, so work posted to the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.findViewById<ListView>(R.id.burn_chat_list)
        assertEquals(1, list.adapter.count)
        assertEquals("Secret", list.adapter.getItem(0))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.burn_chat_watermark).visibility)

        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0L)
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Clear chat history", "Delete"), menu.items.map { it.toString() })
        // Item 0 is Clear chat history, following the order asserted just above.
        menu.clickOnItem(0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(messages.getMessages("6068:5").isEmpty())
        assertEquals("Chat history cleared", ShadowToast.getTextOfLatestToast())
    }
}
