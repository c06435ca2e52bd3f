package com.alibaba.taurus.chat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EmotionManager

/** The emotion table gets its extra emotions after their anchors (anchors in list order, new indices after the table). */
@RunWith(RobolectricTestRunner::class)
class ChatEmojiTableTest {

    @Test
    fun extrasAfterAnchors() {
        val keys = listOf("[送花花]", "[a]", "[b]", "[c]", "[d]", "[电话]")
        EmotionManager.load(keys.mapIndexed { i, k -> EmotionManager.Identifier(k, k, 0, i) })

        assertEquals(
            listOf("[送花花]", "[加油干]", "[a]", "[b]", "[c]", "[d]", "[电话]", "[时间]", "[公文包]"),
            EmotionManager.identifiers.map { it.key })
        assertEquals(6, EmotionManager.identifiers[1].index)
        assertEquals(0, EmotionManager.specialIdentifiers.size)
    }
}
