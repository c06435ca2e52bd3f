/*
 * Robolectric tests of how a video meeting ends, driven through the home page's Meetings tab. The
 * helpers sign in account 7, start or join a meeting, and join member 8 through joinOnServer. Each
 * test then has member 8 or the host end the session and checks the page shown, the rating
 * activity and the MeetingApiServer meeting the test reads directly. tearDown clears the shared
 * session manager and the server's meetings so tests do not share state.
 */
package com.alibaba.alimeeting.uisdk

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.R as AppR
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.avmeeting.impl.ui.fragment.MeetingHomeFragment
import com.alibaba.taurus.avmeeting.impl.ui.widget.ParticipantShowView
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.obravex.meeting.idleUntil
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import com.obravex.meeting.joinOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.MeetingApiServer
import unnamed.MeetingEventAdapter
import unnamed.MeetingSessionManager
import unnamed.NavigatorRepository
import unnamed.R

/** HomeActivity with the Meetings tab as its only navigator item, account 7 signed in and the tab open: the home page and the tab's view. */
internal fun openMeetingsTab(): Pair<HomeActivity, View> {
    // The navigator config holding only the meeting item is saved before the activity is built, so
    // the tab bar's first child is the Meetings tab.
    NavigatorRepository().saveNavigator("", NavigatorData(listOf(NavigatorItemData("meeting", "meeting", "native", "", false, true, null, null)), emptyList()))
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // Runs the main-looper tasks posted during setup before signing in and clicking the tab.
    shadowOf(Looper.getMainLooper()).idle()
    AppLogin.signIn(7)
    home.findViewById<ViewGroup>(AppR.id.navigator_tab_bar).getChildAt(0).performClick()
    // single throws unless exactly one MeetingHomeFragment is attached, so a stray second fragment
    // fails here.
    return home to home.supportFragmentManager.fragments.single { it is MeetingHomeFragment }.view!!
}

/** Account 7 starts a video meeting from the Meetings tab (or joins the one of [code] there); member 8 joins it. */
internal fun meetingWithMemberEight(eightHears: MeetingEventAdapter = MeetingEventAdapter(), code: String? = null): Pair<AvMeetingNewSessionActivity, AMSDKMeetingManagerImpl> {
    val (home, page) = openMeetingsTab()
    if (code != null) {
        page.findViewById<android.widget.EditText>(R.id.meeting_home_code).setText(code)
        page.findViewById<View>(R.id.meeting_home_join).performClick()
    } else {
        page.findViewById<View>(R.id.meeting_home_create).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
    }
    // The meeting screen is built from the intent HomeActivity started, so it gets the extras the
    // home page set.
    val screen = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    grantMeetingPermissions(screen)
    // Member 8 joins only after the local join is done, with the code held in the screen's join
    // config.
    idleUntil { screen.sessionViewModel.joinedMeeting.value == true }
    val eight = joinOnServer(eightHears, "8", screen.sessionViewModel.joinConfig.meetingCode)
    // Two participants show that the screen has seen member 8 before the caller acts.
    idleUntil { screen.sessionViewModel.participantList.value?.size == 2 }
    return screen to eight
}

/** Another member hangs me up or ends the meeting; the host hangs a member up from its tile. */
@RunWith(RobolectricTestRunner::class)
class MeetingEndScreensTest {

    @After
    fun tearDown() {
        // Both the session manager and the server's meeting map outlive a test, so clearing them
        // keeps one test's meeting out of the next.
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
    }

    /**
     * The current meeting page is the fragment tagged meeting_page. The tests poll its type to see
     * which end screen is shown.
     */
    private fun page(screen: AvMeetingNewSessionActivity) = screen.supportFragmentManager.findFragmentByTag("meeting_page")

    @Test
    fun hungUpByAnotherShowsTheRemovedPageThenTheRatingPage() {
        val (screen, eight) = meetingWithMemberEight()
        // This client's own member uuid, which member 8's client looks up to pick the client to
        // hang up.
        val me = (screen.sessionViewModel.clientManager as AMSDKMeetingManagerImpl).memberManager.selfMemberUuid!!
        eight.hangUp(eight.memberManager.findClient(me)!!, null)
        idleUntil { page(screen) is MeetingKickedOutFragment }

        val view = page(screen)!!.view!!
        assertEquals(screen.getString(R.string.meeting_message_kicked_out), view.findViewById<TextView>(R.id.txtReason).text.toString())
        view.findViewById<View>(R.id.txtClose).performClick()
        val rating = shadowOf(screen).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, rating.component!!.className)
        val uuid = MeetingApiServer.meetings[screen.sessionViewModel.joinConfig.meetingCode]!!.uuid
        // The rating page loads the rate path on the server host with the meeting's server uuid,
        // not its join code.
        assertEquals(System.getProperty("server.http.host") + "/gov/meeting/rate?meetingUuid=" + uuid, rating.getStringExtra("loadUrl"))
        // Starting the rating page also finishes the meeting screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theMeetingEndedByAnotherShowsTheEndedPage() {
        val (screen, eight) = meetingWithMemberEight()
        eight.finishMeeting()
        idleUntil { page(screen) is MeetingCancelledFragment }
        assertEquals(screen.getString(R.string.meeting_message_hang_up), page(screen)!!.view!!.findViewById<TextView>(R.id.txtReason).text.toString())
        // Close leaves the ended meeting and opens the rating page.
        page(screen)!!.view!!.findViewById<View>(R.id.txtClose).performClick()
        assertEquals(RatingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theHostEndsTheMeetingForAll() {
        val (screen, eight) = meetingWithMemberEight()
        // Leave opens a list dialog. Item 1 leads to a confirmation whose positive button ends the
        // meeting for everyone.
        screen.findViewById<View>(R.id.meeting_session_leave).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Runs the looper so the confirmation is shown before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val meeting = MeetingApiServer.meetings[screen.sessionViewModel.joinConfig.meetingCode]!!
        // Waits on both the server flag and member 8's client list, so the test also covers member
        // 8 learning that 7 left.
        idleUntil { meeting.finished && eight.onlineClients.none { it.userId == "7" } }
        assertTrue(meeting.finished)
        // The host and member 8 both end with acceptStatus leave.
        assertEquals(listOf("leave", "leave"), meeting.members.map { it.acceptStatus })
        assertEquals(RatingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHostsTapOnAMembersTileHangsItUp() {
        val (screen, _) = meetingWithMemberEight()
        val grid = screen.findViewById<View>(R.id.meeting_session_grid)
        // Moves the clock two seconds ahead. Then two rounds of idle, measure and layout at a
        // fixed 1080x1920 give the tiles real heights.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
        }
        // Collects every ParticipantShowView depth-first in child order, so the list follows the
        // grid's layout order.
        fun tiles(v: View): List<ParticipantShowView> = when (v) {
            is ParticipantShowView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { tiles(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The main speaker's tile is as tall as the speaker area (375dp), the others 125dp.
        val density = screen.resources.displayMetrics.density
        // Three tiles for two participants. Each dp value is scaled by density and truncated with
        // toInt; for example, 375 at density 2.0 gives 750 px.
        assertEquals(listOf(375, 125, 125).map { (it * density).toInt() }, tiles(grid).map { it.layoutParams.height })
        // In this two-person meeting, the first non-local tile is member 8's. Tapping it opens a
        // confirmation.
        tiles(grid).first { it.participant?.isLocal == false }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val meeting = MeetingApiServer.meetings[screen.sessionViewModel.joinConfig.meetingCode]!!
        // Waits until both the screen and the server have dropped member 8.
        idleUntil { screen.sessionViewModel.participantList.value?.size == 1 && meeting.members.size == 1 }
        // Only the host, 7, is left on the server.
        assertEquals(listOf("7"), meeting.members.map { it.userId })
    }
}
