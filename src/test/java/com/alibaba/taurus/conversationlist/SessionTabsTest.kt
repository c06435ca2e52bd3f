/*
 * Checks the session tab bar. Tab 1 narrows the list to rows with unread, tab 3 is the sent tab
 * with its own list and an empty-state tip, and tab 0 restores the full list. The second test
 * sends a message from the chat page and expects that conversation on the sent tab. It then logs
 * out and signs back in, and expects the sent list to be empty.
 */
package com.alibaba.taurus.conversationlist

import android.content.Intent
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.taurus.AppLogin
import org.robolectric.Robolectric
import unnamed.LoginManager
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SentConversationIds

/** The tab bar switches the list (unread only; the sent tab's own list) and an empty tab shows its tip. */
@RunWith(RobolectricTestRunner::class)
class SessionTabsTest {

    @Test
    fun tabsChangeTheListAndAnEmptyTabShowsItsTip() {
        val tab = MessageTab(6064L) { engine ->
            engine.PutConversation(AIMConversation("6064:1", 1, 2).apply { title = "Ann"; redPoint = 2 })
            engine.PutConversation(AIMConversation("6064:2", 1, 2).apply { title = "Bob" })
        }
        val bar = tab.fragment.view!!.findViewById<ViewGroup>(R.id.session_tab_bar)
        // Clicks a tab by position, then idles the main looper so the list has reloaded before
        // titles are read.
        fun select(index: Int) {
            bar.getChildAt(index).performClick()
            MessageTab.idle()
        }
        val content = tab.list.parent.parent as ViewGroup
        // Empty-state views are looked for among the children of the list's grandparent.
        fun emptyViews() = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<RimetListEmptyView>()

        select(1)
        assertEquals(listOf("Ann"), tab.titles)
        assertTrue(bar.getChildAt(1).isSelected)

        select(3)
        assertEquals(emptyList<Any>(), tab.titles)
        // The tip is formatted with the sent list's maximum count, so the expected text is built
        // the same way.
        assertEquals(tab.home.getString(R.string.im_session_list_empty_tips_sent, SentConversationIds.getMaxCount()),
            emptyViews().single().textView.text.toString())

        select(0)
        assertEquals(listOf("Ann", "Bob"), tab.titles)
        // Returning to the full list must remove the tip view, not merely leave it among the
        // children.
        assertTrue(emptyViews().isEmpty())
    }

    /** A successful send puts its conversation on the signed-in account's Sent tab; sign-out clears it. */
    @Test
    fun sentTabListsTheConversationsSentTo() {
        val tab = MessageTab(6065L) { engine ->
            engine.PutConversation(AIMConversation("6065:1", 1, 2).apply { title = "Ann" })
            engine.PutConversation(AIMConversation("6065:2", 1, 2).apply { title = "Bob" })
        }
        Robolectric.buildActivity(ChatMsgActivity::class.java, Intent(tab.home, ChatMsgActivity::class.java)
            .putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "6065:2")).setup().get().sendText("hi")
        val bar = tab.fragment.view!!.findViewById<ViewGroup>(R.id.session_tab_bar)
        // Selects tab 0 before tab 3 so every call switches onto the sent tab afresh.
        fun sentTab(): List<Any> {
            bar.getChildAt(0).performClick()
            bar.getChildAt(3).performClick()
            MessageTab.idle()
            return tab.titles
        }
        assertEquals(listOf("Bob"), sentTab())
        LoginManager.getInstance().logout()
        // Signing back in as the same account still gives an empty sent list, so the logout is
        // what cleared it.
        AppLogin.signIn(6065L)
        assertEquals(emptyList<Any>(), sentTab())
    }
}
