/*
 * Builds the delete menu item straight from RemoveMenuPlugin around a stored conversation with
 * four unread, then runs its action. Afterwards the same stored object must be hidden and its red
 * point reset to zero.
 */
package com.alibaba.taurus.conversationlist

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
import unnamed.RemoveMenuPlugin

/** A row's delete item hides the conversation in the engine and clears its unread count. */
@RunWith(RobolectricTestRunner::class)
class RemoveMenuTest {

    @Test
    fun deleteItemHidesTheConversation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = AIMConvService()
        val stored = engine.PutConversation(AIMConversation("c1", 2, 3).apply { redPoint = 4 })
        // The wrapper is built on the stored object itself, so the asserts read the action's
        // changes from stored without asking the engine again.
        val item = RemoveMenuPlugin().createItem(activity, ConversationImpl(stored, engine), MenuConfig.Builder().build())

        assertEquals("Delete", item.getTitle().getText().toString())
        item.getAction().execute()
        assertTrue(stored.hidden)
        assertEquals(0, stored.redPoint)
    }
}
