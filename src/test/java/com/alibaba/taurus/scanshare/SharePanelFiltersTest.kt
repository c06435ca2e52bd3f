/*
 * Checks two filters whose accepts answer depends on the last conversation passed to
 * updateEnabled. With user 7 signed in, cid 7:8 counts as a single chat. In that chat only share
 * cards and the forward action pass, and null is rejected.
 */
package com.alibaba.taurus.scanshare

import com.alibaba.taurus.AppLogin
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActionTypeFilter
import unnamed.ChatMenusGenerator
import unnamed.CardItem
import unnamed.CardTypeFilter
import unnamed.ConversationInfo
import unnamed.ShareCardItem

/** The action and card filters keep only allowed actions and share cards for a valid single chat. */
@RunWith(RobolectricTestRunner::class)
class SharePanelFiltersTest {

    @Test
    fun singleChatKeepsOnlyShareCards() {
        AppLogin.signIn(7L)
        val other = object : CardItem {}
        val filter = CardTypeFilter()

        filter.updateEnabled(ConversationInfo().apply { cid = "7:8" })
        assertTrue(filter.accepts(ShareCardItem()))
        assertFalse(filter.accepts(other))
        assertFalse(filter.accepts(null))

        // A cid without the two-part form lifts the card restriction, so an arbitrary card is
        // accepted again.
        filter.updateEnabled(ConversationInfo().apply { cid = "group" })
        assertTrue(filter.accepts(other))

        val actions = ActionTypeFilter()
        actions.updateEnabled(ConversationInfo().apply { cid = "7:8" })
        assertTrue(actions.accepts(ChatMenusGenerator.Menus.FORWARD))
        assertFalse(actions.accepts(ChatMenusGenerator.Menus.DELETE))
        assertFalse(actions.accepts(null))
        // Passing a null conversation lifts the action restriction too.
        actions.updateEnabled(null)
        assertTrue(actions.accepts(ChatMenusGenerator.Menus.DELETE))
    }
}
