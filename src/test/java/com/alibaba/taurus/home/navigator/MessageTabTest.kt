/*
 * Checks the message tab's badge and title. The processor created for conversationList reads the
 * unread count of IM conversations plus the message box's messageWindow count. Received messages
 * and a conversation reset go through the IM services and reach the processor only after the main
 * looper runs. Each change is then reported to the badge callback.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgSourceType
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.im.fragment.MessageFragment
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MessageBoxManager
import unnamed.NavigatorProcessor
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorProcessorModel

/** The message tab sums received the IM unread messages and the message box's unread into its badge. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    @Test
    fun badgeSumsUnreadCounts() {
        AppLogin.signIn(7)
        // The conversation starts with a red point of 2, which is the tab title before any message
        // arrives.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
            .PutConversation(AIMConversation("7:13", 1, 2).apply { redPoint = 2 })
        val badges = mutableListOf<Int>()
        val processor = NavigatorProcessorFactories.create(
            NavigatorProcessorModel("conversationList", "native", "conversationList", null, null, false, true, false))!!
        // The callback is set after creation, so the starting count of 2 is never reported to it.
        processor.badgeCallback = object : NavigatorProcessor.BadgeCallback {
            override fun onBadgeChanged(count: Int) {
                badges.add(count)
            }
        }
        assertTrue(processor.createFragment() is MessageFragment)
        assertEquals(2, processor.getTabTitle())

        // a message from the peer raises the conversation's unread count; the user's own does not
        val store = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService()
        listOf("13", "7").forEach { uid ->
            store.receiveMessage(AIMMessage().apply { cid = "7:13"; mid = "m$uid"; sender = AIMUserId(uid, "d"); content = AIMMsgContent() },
                AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, processor.getTabTitle())

        MessageBoxManager.setUnreadCount("messageWindow", 1)
        IMEngine.getIMService(ConversationService::class.java).getConversationFromMemory("7:13")!!.resetUnreadCount()
        shadowOf(Looper.getMainLooper()).idle()
        // Released before the last checks; the title still reports the last count of 1.
        processor.release()

        // Traced: one peer message turns 2 into 3, one message box unread turns 3 into 4, then the
        // conversation reset leaves only the box's 1.
        assertEquals(listOf(3, 4, 1), badges)
        assertEquals(1, processor.getTabTitle())
    }
}
