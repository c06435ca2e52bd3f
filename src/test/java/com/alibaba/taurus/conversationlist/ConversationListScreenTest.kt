/*
 * Builds the Messages tab for uid 6061 from a single chat, a group in a live conference, a hidden
 * group and a type-3 parent conversation whose properties are on the multi-conversation service.
 * The test then checks the row titles, the property cache, the row icons, the sticky headers and
 * the conference banner. Row icons are read from the adapter's TextView rows. The banner is
 * checked again after a tap, a refresh and MessageTab.idle.
 */
package com.alibaba.taurus.conversationlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConvPropertyCache

/**
 * The Messages tab lists the signed-in account's conversations with their icons (and
 * fetches the parent conversation's properties), its sticky headers and the banner of a group in a live conference (closed by a tap).
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListScreenTest {

    @Test
    fun messageTabShowsTheAccountsConversations() {
        val tab = MessageTab(6061L) { engine ->
            engine.PutConversation(AIMConversation("6061:8", 1, 2).apply { title = "Ann" })
            engine.PutConversation(AIMConversation("g6061", 2, 5).apply {
                title = "Team"
                extension["groupType"] = "1"
                extension["lippiVideoConfMgrConfStatus"] = "1"
                extension["lippiVideoConfMgrOnGoingConfList"] = """{"onGoingConfList":[{"id":"a","title":"Weekly"}]}"""
            })
            // hidden is set, so this group must not appear; titles below holds only three rows.
            engine.PutConversation(AIMConversation("g6062", 2, 5).apply { title = "Gone"; hidden = true })
            engine.PutConversation(AIMConversation("61", 3, 5).apply { title = "Parent" })
            // This JSON is what ConvPropertyCache should expose as fold = "1" once the tab has
            // loaded.
            AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("6061", "d")).GetMultiConvService().PutParentConvProperty("61", """{"fold":"1"}""")
        }
        assertEquals(listOf("Ann", "Team", "Parent"), tab.titles)
        assertEquals("1", ConvPropertyCache.get("fold"))
        // The single chat's row has no left drawable, while the groupType 1 group's row uses the
        // unit group icon.
        assertNull(rowIcon(tab, 0))
        assertEquals(R.drawable.unit_conv_icon_gb, shadowOf(rowIcon(tab, 1)).createdFromResId)

        val view = tab.fragment.view!!
        assertEquals(View.GONE, view.findViewById<ViewGroup>(R.id.session_top_sticky).getChildAt(0).visibility)
        assertEquals(1, view.findViewById<ViewGroup>(R.id.session_bottom_sticky).childCount)

        // With lippiVideoConfMgrConfStatus set to "1", the banner shows the first title in the
        // ongoing list, here "Weekly".
        val banner = view.findViewById<ViewGroup>(R.id.session_header_container).findViewById<TextView>(R.id.session_tele_conf_banner)
        assertEquals("Weekly", banner.text.toString())
        banner.performClick()
        // The tap alone is not checked; the banner must still be gone after a refresh and idle, so
        // closing it has to survive a reload of the list.
        tab.fragment.refresh()
        MessageTab.idle()
        assertEquals(View.GONE, banner.visibility)
    }

    /**
     * compoundDrawables[0] is the left drawable and is null when the row has no icon.
     */
    private fun rowIcon(tab: MessageTab, row: Int) = (tab.list.adapter.getView(row, null, tab.list) as TextView).compoundDrawables[0]
}
