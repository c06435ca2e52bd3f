/*
 * Long-presses the second single chat and pins it, which must move it above the first. The pinned
 * row's first menu item then reads Unpin, and unpinning restores the original order.
 */
package com.alibaba.taurus.conversationlist

import com.alibaba.android.ark.AIMConversation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A single chat's menu comes from its slot (pin, delete); pinning moves the row first, unpinning back. */
@RunWith(RobolectricTestRunner::class)
class SetTopMenuTest {

    @Test
    fun pinnedRowComesFirstUntilUnpinned() {
        val tab = MessageTab(6065L) { engine ->
            engine.PutConversation(AIMConversation("6065:1", 1, 2).apply { title = "Ann" })
            engine.PutConversation(AIMConversation("6065:2", 1, 2).apply { title = "Bob" })
        }
        // Unlike the group row's menu, this one has only three items and no Settings or Tag.
        assertEquals(listOf("Pin to top", "Delete", "Move to category"), tab.longPress(1))
        tab.choose("Pin to top")
        assertEquals(listOf("Bob", "Ann"), tab.titles)

        assertEquals("Unpin", tab.longPress(0).first())
        tab.choose("Unpin")
        assertEquals(listOf("Ann", "Bob"), tab.titles)
    }
}
