/*
 * Tests that MeetingMessageReceiver, given system messages on the "updateMeeting" channel, updates
 * the meeting operate view model's LiveData. Only pushes whose meetingCode matches the joined
 * meeting take effect. The test joins meeting "M1" through the SDK and the permission helper, then
 * hands the receiver batches of pushes built by push() and idles the main looper so posted updates
 * run. tearDown resets MeetingSessionManager.
 */
package com.alibaba.alimeeting.uisdk

import android.os.Looper
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel
import com.alibaba.taurus.im.base.idl.SysMsgModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MeetingSdk
import unnamed.MeetingSessionManager

/** The server's "updateMeeting" pushes reach the meeting screen's option state. */
@RunWith(RobolectricTestRunner::class)
class MeetingStateSyncTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
    }

    /**
     * For example, push("M1", "memberCamera", "off", "u1") gives
     * {"actionType":"memberCamera","meetingCode":"M1","updateInfo":{"configVal":"off","userId":"u1"}};
     * userId is left out when null.
     */
    private fun push(code: String, action: String, value: String, userId: String? = null) = SysMsgModel().apply {
        bizChannel = "updateMeeting"
        payload = "{\"actionType\":\"$action\",\"meetingCode\":\"$code\",\"updateInfo\":{\"configVal\":\"$value\"" +
            (if (userId != null) ",\"userId\":\"$userId\"" else "") + "}}"
    }

    @Test
    fun pushesOfTheCurrentMeetingUpdateTheOptions() {
        val app = RuntimeEnvironment.getApplication()
        val config = AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode("M1").withMeetingId("m")
            .withMeetingName("n").withMeetingDetailConfig(AliMeetingDetailConfig().apply { meetingCode = "M1" }).build()
        MeetingSdk.startMeeting(app, config)
        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        grantMeetingPermissions(activity)
        val operate = activity.meetingOperateViewModel
        val receiver = MeetingOperateViewModel.MeetingMessageReceiver(operate)

        // A push for M2 while M1 is joined is ignored, so the LiveData is never set and stays
        // null.
        receiver.onLoaded(mutableListOf(push("M2", "allNoTalk", "on")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(operate.allNoTalkLive.value)

        // Both pushes in one batch are applied: "on" becomes true, and "off" for u1 becomes the
        // pair ("u1", false).
        receiver.onLoaded(mutableListOf(push("M1", "allNoTalk", "on"), push("M1", "memberCamera", "off", "u1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, operate.allNoTalkLive.value)
        assertEquals(kotlin.Pair("u1", false), operate.memberCameraLive.value)
    }
}
