/*
 * Checks that SysMsgModel.decode fills its fields by tag number. Tag 1 sets payload, 2 sets
 * bizChannel, 4 sets msgTime and 5 sets ackTag. An unknown tag such as 9 is ignored, and msgId
 * stays null.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.im.base.idl.SysMsgModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sync payload models are filled field by field from (tag, value) pairs. */
@RunWith(RobolectricTestRunner::class)
class ImSyncModelTest {

    @Test
    fun sysMsgModelDecodesTaggedValues() {
        val model = SysMsgModel()
        model.decode(1, "p")
        model.decode(2, "updateMeeting")
        model.decode(4, 5L)
        model.decode(5, "a")
        model.decode(9, "ignored")

        assertEquals("p", model.payload)
        assertEquals("updateMeeting", model.bizChannel)
        assertEquals(5L, model.msgTime)
        assertEquals("a", model.ackTag)
        assertNull(model.msgId)
    }

    /**
     * Tag 4 expects a Long. Passing an Int is expected to throw ClassCastException instead of
     * being widened.
     */
    @Test(expected = ClassCastException::class)
    fun sysMsgModelRejectsAnIntTime() {
        SysMsgModel().decode(4, 5)
    }
}
