/*
 * Robolectric tests that drive the meeting screen from MeetingSdk.startMeeting to its joined,
 * error, kicked-out and rating states. Each test creates a meeting on the in-memory
 * MeetingApiServer and starts it through the SDK. It builds AvMeetingNewSessionActivity from the
 * intent the shadow application recorded, grants camera and microphone through
 * grantMeetingPermissions, then idles the main looper until the view model reports joined or an
 * error. Pages are found by the "meeting_page" fragment tag. tearDown resets MeetingSessionManager
 * and clears the server's meetings, so joined state and meeting codes do not carry between tests.
 */
package com.alibaba.alimeeting.uisdk

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.obravex.meeting.idleUntil
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.DeviceManager
import unnamed.MeetingApiServer
import unnamed.MeetingSdk
import unnamed.MeetingSessionManager
import unnamed.R

/** The meeting screen as MeetingSdk.startMeeting opens it. */
@RunWith(RobolectricTestRunner::class)
class MeetingSessionScreenTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
    }

    /**
     * The default code is evaluated on each call, so every config() without a code creates a fresh
     * server meeting with "u2" as the third argument. The meeting id is derived from the code,
     * e.g. code "300" gives "m-300". rateLink stays null unless a test passes one.
     */
    private fun config(code: String = MeetingApiServer.create("Weekly", "video", "u2").code, rateLink: String? = null) = AliMeetingJoinConfig.Builder()
        .withUserId("u1").withMeetingCode(code).withMeetingId("m-$code").withMeetingName("Weekly")
        .withMeetingDetailConfig(AliMeetingDetailConfig().apply { this.rateLink = rateLink })
        .build()

    /**
     * Set only by open(); a test that calls screen.pause() or start() must have called open first.
     */
    private lateinit var screen: org.robolectric.android.controller.ActivityController<AvMeetingNewSessionActivity>

    /** Starts the meeting as the app does and opens the screen the SDK asked for. */
    private fun open(config: AliMeetingJoinConfig): AvMeetingNewSessionActivity {
        val app = RuntimeEnvironment.getApplication()
        MeetingSdk.startMeeting(app, config)
        val intent = shadowOf(app).nextStartedActivity
        screen = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, intent).setup()
        val activity = screen.get()
        grantMeetingPermissions(activity)
        // The condition accepts either outcome, so an invalid code returns with an error instead
        // of waiting for a join that never comes.
        idleUntil { activity.sessionViewModel.joinedMeeting.value == true || activity.sessionViewModel.meetingError.value != null }
        return activity
    }

    @Test
    fun startMeetingOpensTheScreenWhichJoins() {
        val app = RuntimeEnvironment.getApplication()
        val noDetail = AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode("123").withMeetingId("m")
            .withMeetingName("n").build()
        // A config without a detail config must make startMeeting throw; the AssertionError thrown
        // inside try is not caught by the AliMeetingException handler, so the test fails if
        // nothing is thrown.
        try {
            MeetingSdk.startMeeting(app, noDetail)
            throw AssertionError("expected AliMeetingException")
        } catch (expected: AliMeetingException) {
        }

        MeetingSdk.startMeeting(app, config())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AvMeetingNewSessionActivity::class.java.name, intent.component!!.className)
        // startMeeting launches from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The session manager already counts as joined when startMeeting returns, before the
        // screen exists.
        assertTrue(MeetingSessionManager.isMeetingJoined())

        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, intent).setup().get()
        grantMeetingPermissions(activity)
        val viewModel = activity.sessionViewModel
        idleUntil { viewModel.joinedMeeting.value == true }
        // Right after joining, the list holds only the local participant.
        assertEquals(1, viewModel.participantList.value!!.size)
        // A successful join leaves no page fragment over the meeting view.
        assertNull(activity.supportFragmentManager.findFragmentByTag("meeting_page"))
        // The server's member list fills the member items; the invited member's call counts down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(setOf("u1", "u2"), viewModel.memberItems.value!!.map { it.userId }.toSet())
        assertTrue(viewModel.callingTimers.containsKey("u2"))

        // A device change of the device manager reaches the screen.
        val devices = DeviceManager.getManager(app)
        // Setting the speaker to the opposite of its current state guarantees a real change is
        // dispatched.
        devices.enableSpeaker(!devices.isSpeakerEnabled)
        assertTrue(viewModel.audioDeviceType.value != null)
    }

    @Test
    fun aCodeTheServerDoesNotHoldEndsInTheErrorPage() {
        // The code is passed explicitly, so no meeting is created on the server and the join must
        // fail.
        val activity = open(config("999999"))
        assertEquals(MeetingError.INVALID_MEETING_CODE, activity.sessionViewModel.meetingError.value)
        assertEquals(activity.getString(R.string.meeting_code_invalid_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("meeting_page") is MeetingErrorFragment)
    }

    @Test
    fun switchingMyMicMutesThePublisherAndRefreshesTheList() {
        val activity = open(config())
        val viewModel = activity.sessionViewModel
        val before = viewModel.participantList.value

        // The toast and the list refresh are posted to the main looper, so the test idles before
        // checking them.
        viewModel.switchAudioMute(true, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.avmeeting_tip_close_audio), ShadowToast.getTextOfLatestToast())
        val manager = viewModel.clientManager as AMSDKMeetingManagerImpl
        assertTrue(manager.mediaConnection!!.isAudioMuted)
        // A new list instance is published rather than the old one being changed, so LiveData
        // observers see an update.
        assertNotSame(before, viewModel.participantList.value)
        assertTrue(viewModel.findLocalParticipant()!!.isAudioMuted)
        viewModel.switchAudioMute(false, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.mediaConnection!!.isAudioMuted)
        assertFalse(viewModel.findLocalParticipant()!!.isAudioMuted)

        // In the background the meeting floats over other apps; back in front the window goes.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        val windows = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(
            RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE))
        screen.pause().stop()
        assertEquals(1, windows.views.count { it is com.alibaba.taurus.videoplayer.api.floating.MeetingFloatView })
        screen.start()
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false)
        assertEquals(0, windows.views.count { it is com.alibaba.taurus.videoplayer.api.floating.MeetingFloatView })
    }

    @Test
    fun kickedOutPageClosesToTheRatingPage() {
        val activity = open(config(rateLink = "https://r"))
        val manager = activity.sessionViewModel.clientManager as AMSDKMeetingManagerImpl

        // Simulates the server removing the local member, which the screen turns into the
        // kicked-out page.
        manager.dispatchLeaveRoom("1", null, "removed by host")
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("meeting_page")
        assertTrue(page is MeetingKickedOutFragment)
        val view = page!!.view!!
        assertEquals(activity.getString(R.string.meeting_message_kicked_out), view.findViewById<TextView>(R.id.txtReason).text.toString())
        view.findViewById<TextView>(R.id.txtClose).performClick()
        val rating = shadowOf(activity).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, rating.component!!.className)
        // The rating page receives the rateLink given in the detail config, and closing also
        // clears the join config held by MeetingSessionManager.
        assertEquals("https://r", rating.getStringExtra("loadUrl"))
        assertTrue(activity.isFinishing)
        assertNull(MeetingSessionManager.getJoinConfig())
    }

    @Test
    fun errorPageRetryTakesTheServerSwitchesAndReopens() {
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        // The server-side switch is set after creation; the retry below is expected to read it
        // back into the join config.
        meeting.config.allNoTalk = true
        val activity = open(config(meeting.code))
        val viewModel = activity.sessionViewModel

        // Writing the error straight into the LiveData shows the error page without needing a
        // server failure.
        viewModel.meetingError.value = MeetingError.UNCONCERNED_ERROR
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("meeting_page")
        assertTrue(page is MeetingErrorFragment)
        page!!.view!!.findViewById<android.view.View>(R.id.btnRetry).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After retry, joinConfig carries the server's current switches (allNoTalk on,
        // openMemberList 0), and a new meeting screen is started while this one finishes.
        assertTrue(viewModel.joinConfig.meetingConfigMap.allNoTalk)
        assertEquals(0, viewModel.joinConfig.openMemberList)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AvMeetingNewSessionActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
