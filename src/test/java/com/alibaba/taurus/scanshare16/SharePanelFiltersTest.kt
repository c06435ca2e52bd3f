package com.alibaba.taurus.scanshare16

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountHolder
import unnamed.CardItem
import unnamed.CardTypeFilter
import unnamed.ConversationInfo
import unnamed.ShareCardItem

/** 16.12: the card filter lets only share cards through for a valid single chat. */
@RunWith(RobolectricTestRunner::class)
class SharePanelFiltersTest {

    @Test
    fun singleChatKeepsOnlyShareCards() {
        AccountHolder.bind(7L, "d")
        val other = object : CardItem {}
        val filter = CardTypeFilter()

        filter.updateEnabled(ConversationInfo().apply { cid = "7:8" })
        assertTrue(filter.accepts(ShareCardItem()))
        assertFalse(filter.accepts(other))
        assertFalse(filter.accepts(null))

        filter.updateEnabled(ConversationInfo().apply { cid = "group" })
        assertTrue(filter.accepts(other))
    }
}
