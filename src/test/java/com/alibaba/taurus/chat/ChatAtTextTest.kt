/*
 * Tests AtTextHelper's two conversions using an id-to-name map. replaceAtTextWithIds turns "@name"
 * into "@id" and records each match in the map passed in. replaceIdWithDisplayText turns "@id"
 * back into "@name" and leaves unknown ids as they are. The second test checks that an id or name
 * which is a prefix of another still resolves to the right entry.
 */
package com.alibaba.taurus.chat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AtTextHelper

/** @-mentions between the "@name" and "@uid" forms. */
@RunWith(RobolectricTestRunner::class)
class ChatAtTextTest {

    @Test
    fun namesAndIds() {
        val found = HashMap<Long, String>()
        assertEquals("hi @5", AtTextHelper.replaceAtTextWithIds("hi @Bob", mapOf(5L to "Bob"), found))
        assertEquals(mapOf(5L to "Bob"), found)
        assertEquals("hi @Bob", AtTextHelper.replaceIdWithDisplayText("hi @5", mapOf(5L to "Bob")))
        // Id 9 is not in the map, so the text is returned unchanged.
        assertEquals("hi @9", AtTextHelper.replaceIdWithDisplayText("hi @9", mapOf(5L to "Bob")))
    }

    @Test
    fun overlappingIdsAndNamesStayApart() {
        // "@51" must become Ann rather than Bob followed by a "1".
        assertEquals("hi @Bob @Ann", AtTextHelper.replaceIdWithDisplayText("hi @5 @51", mapOf(5L to "Bob", 51L to "Ann")))
        // "@Bob" must become "@2" rather than a match on "@Bo" that would leave a trailing "b".
        assertEquals("hi @1 @2", AtTextHelper.replaceAtTextWithIds("hi @Bo @Bob", mapOf(1L to "Bo", 2L to "Bob"), HashMap()))
    }
}
