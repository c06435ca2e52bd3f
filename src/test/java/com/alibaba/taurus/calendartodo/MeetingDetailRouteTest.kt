package com.alibaba.taurus.calendartodo

import com.alibaba.android.arouter.facade.Postcard
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MeetingDetailRouter

@RunWith(RobolectricTestRunner::class)
class MeetingDetailRouteTest {

    // 14.13: the meeting detail action URI is taken over and routed to the to-do meeting page
    @Test
    fun meetingDetailActionIsMatched() {
        val router = MeetingDetailRouter()
        val context = RuntimeEnvironment.getApplication()
        assertTrue(router.matches(context, Postcard("/action/meeting/detail?id=7")))
        assertFalse(router.matches(context, Postcard("/action/other?id=7")))
    }
}
