/*
 * Checks, under Robolectric so string resources resolve, that each status model returns the
 * expected resource string and that the item factory answers a null message with null.
 */
package com.alibaba.taurus.chat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ImageOpenStatus
import unnamed.MessageItemFactory
import unnamed.R
import unnamed.ReadReceiptStatus
import unnamed.VideoOpenStatus

/** Read-status texts of the status models. */
@RunWith(RobolectricTestRunner::class)
class ChatReadStatusTest {

    @Test
    fun statusTexts() {
        val app = RuntimeEnvironment.getApplication()
        assertNull(MessageItemFactory.createItem(null, true))
        assertEquals(app.getString(R.string.dt_video_msg_open_state_true), VideoOpenStatus(null).getStatusText(true))
        assertEquals(app.getString(R.string.dt_image_msg_open_state_false), ImageOpenStatus(null).getStatusText(false))
        // A group count of 3 is expected to give the only-one-received string.
        assertEquals(app.getString(R.string.dt_messagestatus_onlyone_received), ReadReceiptStatus(null).getGroupStatusText(3))
    }
}
