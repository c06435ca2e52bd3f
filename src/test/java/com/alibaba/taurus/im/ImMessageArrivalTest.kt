package com.alibaba.taurus.im

import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgSourceType
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.vip.model.VipInfo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountHolder
import unnamed.ServiceLocator2
import unnamed.StatTracker
import unnamed.VipInfoManager
import unnamed.VipService

/** 04.25: a message the engine receives for a VIP user is counted by the app's message listener. */
@RunWith(RobolectricTestRunner::class)
class ImMessageArrivalTest {

    @After
    fun tearDown() {
        VipInfoManager.refreshVipInfo("t25", "e25", emptyList())
    }

    @Test
    fun receivedMessageIsCountedForAVipUser() {
        ServiceLocator2.get(VipService::class.java)!!.bindEmployee("t25", "e25")
        VipInfoManager.refreshVipInfo("t25", "e25", listOf(VipInfo("TAG_chaojigaoguan")))
        AccountHolder.bind(7L, "d")

        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))!!.GetMsgService().receiveMessage(AIMMessage().apply {
            cid = "c25"
            mid = "m25"
            sender = AIMUserId("8", "d")
            createdAt = System.currentTimeMillis() - 2000
            status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS
            content = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent("hi", null, null), null, null, null, null, null, null, null)
        }, AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE)

        // Each app start in this JVM adds its own listener, so only that the message was counted is checked.
        val counts = ServiceLocator2.get(StatTracker::class.java)!!.events.toList().filter { it[0] == "count" && it[2] == "recv_message" }
        assertTrue(counts.isNotEmpty())
        assertTrue(counts.all { it[1] == "impaas_msg" })
    }
}
