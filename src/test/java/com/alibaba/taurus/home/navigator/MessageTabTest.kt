package com.alibaba.taurus.home.navigator

import android.os.Looper
import com.alibaba.taurus.im.fragment.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ImUnreadEvent
import unnamed.NavigatorProcessor
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorProcessorModel
import unnamed.ServiceLocator2
import unnamed.UnreadEvent

/** 13.3: the message tab sums IM unread and other unread into its badge, through the app's IMService2. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    @Test
    fun badgeSumsUnreadCounts() {
        val badges = mutableListOf<Int>()
        val processor = NavigatorProcessorFactories.create(
            NavigatorProcessorModel("conversationList", "native", "conversationList", null, null, false, true, false))!!
        processor.badgeCallback = object : NavigatorProcessor.BadgeCallback {
            override fun onBadgeChanged(count: Int) {
                badges.add(count)
            }
        }
        assertTrue(processor.createFragment() is MessageFragment)
        ServiceLocator2.post(ImUnreadEvent(2))
        ServiceLocator2.post(UnreadEvent(1))
        shadowOf(Looper.getMainLooper()).idle()
        processor.release()

        assertEquals(listOf(2, 3), badges)
        assertEquals(3, processor.getTabTitle())
    }
}
