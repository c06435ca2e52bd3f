package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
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
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.MonotonicClock
import unnamed.ServiceLocator2
import unnamed.StatTracker
import unnamed.VipInfoManager
import unnamed.VipService

/** A message the engine receives is counted for a VIP user and its delay reported against the configured alarm threshold. */
@RunWith(RobolectricTestRunner::class)
class ImMessageArrivalTest {

    @After
    fun tearDown() {
        VipInfoManager.refreshVipInfo("t25", "e25", emptyList())
        ConfigRepository.getInstance().remove("app_config", "online_delay_threshold_to_alarm")
    }

    @Test
    fun receivedMessageIsCountedForAVipUser() {
        ServiceLocator2.get(VipService::class.java)!!.bindEmployee("t25", "e25")
        VipInfoManager.refreshVipInfo("t25", "e25", listOf(VipInfo("TAG_chaojigaoguan")))
        ConfigRepository.getInstance().put(ConfigEntity("app", "app_config", "online_delay_threshold_to_alarm", "1000", ""))
        AppLogin.signIn(7L)

        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))!!.GetMsgService().receiveMessage(AIMMessage().apply {
            cid = "c25"
            mid = "m25"
            sender = AIMUserId("8", "d")
            createdAt = MonotonicClock.getCurrentTimeMillis() - 2000
            status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS
            content = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent("hi", null, null), null, null, null, null, null, null, null)
        }, AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE)

        // Each app start in this JVM adds its own listener, so only that the message was counted is checked.
        val counts = ServiceLocator2.get(StatTracker::class.java)!!.events.toList().filter { it[0] == "count" && it[2] == "recv_message" }
        assertTrue(counts.isNotEmpty())
        assertTrue(counts.all { it[1] == "impaas_msg" })
        // The IM module's metrics get the delay, and 2 s passes the configured 1 s alarm threshold.
        val events = ServiceLocator2.get(StatTracker::class.java)!!.events.toList()
        assertTrue(events.any { it[0] == "duration" && it[2] == "arrival_delay" })
        assertTrue(events.any { it[0] == "error" && it[2] == "arrival_delay_alarm" && it[3] == "2" })
    }
}
