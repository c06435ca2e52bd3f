package com.alibaba.alimeeting.uisdk

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.MeetingApiServer
import unnamed.MeetingSdk
import unnamed.MeetingSessionManager
import unnamed.R

/** 08.17, 09.1, 09.3, 09.12, 09.13: the meeting screen as MeetingSdk.startMeeting opens it. */
@RunWith(RobolectricTestRunner::class)
class MeetingSessionScreenTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
    }

    private fun config(code: String, rateLink: String? = null) = AliMeetingJoinConfig.Builder()
        .withUserId("u1").withMeetingCode(code).withMeetingId("m-$code").withMeetingName("Weekly")
        .withMeetingDetailConfig(AliMeetingDetailConfig().apply { this.rateLink = rateLink })
        .build()

    /** Starts the meeting as the app does and opens the screen the SDK asked for. */
    private fun open(config: AliMeetingJoinConfig): AvMeetingNewSessionActivity {
        val app = RuntimeEnvironment.getApplication()
        MeetingSdk.startMeeting(app, config)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, intent).setup().get()
        grantMeetingPermissions(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun startMeetingOpensTheScreenWhichJoins() {
        val app = RuntimeEnvironment.getApplication()
        val noDetail = AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode("123").withMeetingId("m")
            .withMeetingName("n").build()
        try {
            MeetingSdk.startMeeting(app, noDetail)
            throw AssertionError("expected AliMeetingException")
        } catch (expected: AliMeetingException) {
        }

        MeetingSdk.startMeeting(app, config("123"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AvMeetingNewSessionActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(MeetingSessionManager.isMeetingJoined())

        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, intent).setup().get()
        grantMeetingPermissions(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = activity.sessionViewModel
        assertEquals(true, viewModel.joinedMeeting.value)
        assertEquals(1, viewModel.participantList.value!!.size)
        assertNull(activity.supportFragmentManager.findFragmentByTag("meeting_page"))
    }

    @Test
    fun switchingMyMicMutesThePublisherAndRefreshesTheList() {
        val activity = open(config("124"))
        val viewModel = activity.sessionViewModel
        val before = viewModel.participantList.value

        viewModel.switchAudioMute(true, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.avmeeting_tip_close_audio), ShadowToast.getTextOfLatestToast())
        val manager = viewModel.clientManager as AMSDKMeetingManagerImpl
        assertTrue(manager.mediaConnection!!.isAudioMuted)
        assertNotSame(before, viewModel.participantList.value)
    }

    @Test
    fun kickedOutPageClosesToTheRatingPage() {
        val activity = open(config("125", rateLink = "https://r"))
        val manager = activity.sessionViewModel.clientManager as AMSDKMeetingManagerImpl

        manager.dispatchLeaveRoom("1", null, "removed by host")
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("meeting_page")
        assertTrue(page is MeetingKickedOutFragment)
        val view = page!!.view!!
        assertEquals(activity.getString(R.string.meeting_message_kicked_out), view.findViewById<TextView>(R.id.txtReason).text.toString())
        view.findViewById<TextView>(R.id.txtClose).performClick()
        val rating = shadowOf(activity).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, rating.component!!.className)
        assertEquals("https://r", rating.getStringExtra("loadUrl"))
        assertTrue(manager.isMeetingJoined)
    }

    @Test
    fun errorPageRetryTakesTheServerSwitchesAndReopens() {
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        meeting.config.allNoTalk = true
        val activity = open(config(meeting.code))
        val viewModel = activity.sessionViewModel

        viewModel.meetingError.value = MeetingError.UNCONCERNED_ERROR
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("meeting_page")
        assertTrue(page is MeetingErrorFragment)
        page!!.view!!.findViewById<android.view.View>(R.id.btnRetry).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.joinConfig.meetingConfigMap.allNoTalk)
        assertEquals(0, viewModel.joinConfig.openMemberList)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AvMeetingNewSessionActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
