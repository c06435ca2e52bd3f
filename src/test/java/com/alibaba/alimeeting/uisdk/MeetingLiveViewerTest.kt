/*
 * Drives a live-viewer deep link through the app's entrance and home activities under Robolectric
 * and checks the MeetingLiveActivity that comes out. openLink sets the returning-user
 * preconditions: agreement, permissions, the first-start check and signed-in account 7. It then
 * builds each started intent into the next activity in turn. Each test either creates a meeting in
 * MeetingApiServer before opening the link or leaves it absent. tearDown clears the server's
 * shared meetings and liveViewers collections so that no test sees another's state.
 */
package com.alibaba.alimeeting.uisdk

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.avmeeting.live.ui.MeetingLiveActivity
import com.alibaba.taurus.external.ExternalEntranceActivity
import com.obravex.meeting.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AgreementStore
import unnamed.FirstStartChecker
import unnamed.MeetingApiServer
import unnamed.R

/** The shared live link opens the live viewer (detail, viewer count, quality, leave dialog). */
@RunWith(RobolectricTestRunner::class)
class MeetingLiveViewerTest {

    @After
    fun tearDown() {
        // Both collections live on MeetingApiServer itself, not on the test instance, so a meeting
        // created in one test would still resolve a link in the next unless they are cleared here.
        MeetingApiServer.meetings.clear()
        MeetingApiServer.liveViewers.clear()
    }

    /** Opens [link] as the system hands it to a returning user's app: the entrance forwards it to home, whose processors route it. */
    private fun openLink(link: String): MeetingLiveActivity {
        val app = RuntimeEnvironment.getApplication()
        // Agreement, permissions, first-start check and sign-in are all set before the entrance is
        // built, because setup() runs its create, start and resume at once and finds them already
        // in place.
        AgreementStore.getInstance().markAgreed()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        FirstStartChecker.markChecked()
        AppLogin.signIn(7)
        // The link travels as the data Uri of an ACTION_VIEW intent, the form the entrance
        // activity is given.
        Robolectric.buildActivity(ExternalEntranceActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // nextStartedActivity takes the intent the entrance started off the shadow queue, so home
        // is built with exactly what the entrance forwarded.
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // peekNextStartedActivity only looks at the queue without removing the intent, so the live
        // activity's intent is still there to be built on the next line.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MeetingLiveActivity::class.java.name }
        return Robolectric.buildActivity(MeetingLiveActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun sharedLiveLinkOpensTheViewerWhichPicksAQualityAndLeaves() {
        // The code of the returned meeting is what the link's meetingUuid parameter carries. This
        // is how the viewer finds this meeting.
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        val page = openLink("taurus://taurusclient/action/avmeeting/live?meetingUuid=" + meeting.code)
        assertEquals("Weekly", page.findViewById<TextView>(R.id.live_title).text.toString())
        // One viewer is online (this one), so the expected text is the online string formatted
        // with the Long 1.
        assertEquals(page.getString(R.string.meeting_live_online, 1L), page.findViewById<TextView>(R.id.live_online).text.toString())

        val list = page.findViewById<RecyclerView>(R.id.live_quality_list)
        // Robolectric does not lay out views on its own. Measuring at exactly 1080 wide and up to
        // 1920 tall, then laying out, makes the list attach its rows so that getChildAt returns
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        // The second row (index 1) is clicked. The next assertion ties that row to the quality
        // with code "sd".
        list.getChildAt(1).performClick()
        assertEquals("sd", page.liveViewModel.selectedQuality.value!!.code)

        // Back shows a confirmation dialog instead of finishing at once. The dialog is only there
        // after the main looper has run.
        page.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper after the positive click lets the finish take effect before
        // isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aLiveLinkForNoMeetingShowsTheErrorAndCloses() {
        // No meeting was created, so the code 404404 matches nothing on the server.
        val page = openLink("taurus://taurusclient/action/avmeeting/live?meetingUuid=404404")
        assertEquals("no such live", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }
}
