/*
 * End-to-end tests of the ways into a meeting. The Meetings tab joins by code or creates a meeting
 * from the new-meeting sheet. An invitation posts a notification and opens
 * VideoMeetingConfirmActivity, whose Join button starts the meeting screen. joinedScreen checks
 * that the started intent targets the meeting screen, grants permissions and waits for the join.
 * tearDown resets MeetingSessionManager and clears the in-memory server, so meeting codes and
 * joined state do not carry over.
 */
package com.alibaba.alimeeting.uisdk

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.EditText
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.avmeeting.impl.ui.VideoMeetingConfirmActivity
import com.obravex.meeting.idleUntil
import com.obravex.meeting.joinOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.MeetingApiServer
import unnamed.MeetingEventAdapter
import unnamed.MeetingSessionManager
import unnamed.R

/** The ways into a meeting: the Meetings tab and an invitation from another member. */
@RunWith(RobolectricTestRunner::class)
class MeetingWayInTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
    }

    private fun joinedScreen(intent: android.content.Intent): AvMeetingNewSessionActivity {
        assertEquals(AvMeetingNewSessionActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, intent).setup().get()
        grantMeetingPermissions(screen)
        idleUntil { screen.sessionViewModel.joinedMeeting.value == true }
        return screen
    }

    @Test
    fun meetingsTabJoinsByCodeOrStartsANewMeeting() {
        val (home, page) = openMeetingsTab()

        // A code the server does not hold only shows the "no such meeting" toast.
        page.findViewById<EditText>(R.id.meeting_home_code).setText("999999")
        page.findViewById<android.view.View>(R.id.meeting_home_join).performClick()
        assertEquals("no such meeting", ShadowToast.getTextOfLatestToast())

        page.findViewById<android.view.View>(R.id.meeting_home_create).performClick()
        // The new-meeting sheet: voice or video meeting.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val screen = joinedScreen(shadowOf(home).nextStartedActivity)
        // The only meeting on the server is the one just created, and the screen joined with its
        // code.
        assertEquals(MeetingApiServer.meetings.keys.single(), screen.sessionViewModel.joinConfig.meetingCode)
        assertEquals("video", MeetingApiServer.meetings[screen.sessionViewModel.joinConfig.meetingCode]!!.type)
        assertEquals(1, screen.sessionViewModel.participantList.value!!.size)
    }

    @Test
    fun invitationFromAnotherMemberOpensTheConfirmScreenWhichJoins() {
        val app = RuntimeEnvironment.getApplication()
        // Signed in as 7, a meeting created with "7" as third argument posts exactly one
        // notification and starts the confirm screen; the idle lets that posted work run.
        AppLogin.signIn(7)
        val meeting = MeetingApiServer.create("Sync", "video", "7")
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        val confirmIntent = shadowOf(app).nextStartedActivity
        assertEquals(VideoMeetingConfirmActivity::class.java.name, confirmIntent.component!!.className)

        val confirm = Robolectric.buildActivity(VideoMeetingConfirmActivity::class.java, confirmIntent).setup().get()
        confirm.findViewById<android.view.View>(R.id.meeting_confirm_join).performClick()
        val screen = joinedScreen(shadowOf(confirm).nextStartedActivity)
        assertEquals(meeting.code, screen.sessionViewModel.joinConfig.meetingCode)

        // The inviter joins too: the screen lists both members.
        val inviter = joinOnServer(MeetingEventAdapter(), "8", meeting.code)
        idleUntil { screen.sessionViewModel.participantList.value?.size == 2 }
        assertEquals(2, screen.sessionViewModel.participantList.value!!.size)

        // The inviter ends the meeting; Close on the ended page opens the rating page.
        inviter.finishMeeting()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("meeting_page") is MeetingCancelledFragment }
        screen.supportFragmentManager.findFragmentByTag("meeting_page")!!.view!!.findViewById<android.view.View>(R.id.txtClose).performClick()
        assertEquals(RatingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // An invitation to a meeting the server no longer holds: Join tells so and opens nothing.
        MeetingApiServer.meetings.clear()
        // The same confirm intent is reused after the server was cleared; Join toasts and the
        // confirm screen stays open.
        val stale = Robolectric.buildActivity(VideoMeetingConfirmActivity::class.java, confirmIntent).setup().get()
        stale.findViewById<android.view.View>(R.id.meeting_confirm_join).performClick()
        assertEquals("no such meeting", ShadowToast.getTextOfLatestToast())
        assertTrue(!stale.isFinishing)
    }
}
