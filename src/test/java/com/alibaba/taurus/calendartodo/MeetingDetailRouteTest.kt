/*
 * Tests the route from the meeting detail action URI to MeetingDetailActivity. It first checks
 * that MeetingDetailRouter matches that path but not another one. It then navigates through
 * ARouter, reads the started intent, checks the target class and the MEETING_ID extra, and
 * launches the activity with that intent. The page fills in its name asynchronously, so openDetail
 * polls until the text appears. The meeting is created on MeetingApiServer first, so its code is a
 * real id.
 */
package com.alibaba.taurus.calendartodo

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.taurus.R
import com.alibaba.taurus.todo.kit.activity.MeetingDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MeetingApiServer
import unnamed.MeetingDetailRouter

@RunWith(RobolectricTestRunner::class)
class MeetingDetailRouteTest {

    // The meeting detail action URI is taken over and routed to the to-do meeting page
    @Test
    fun meetingDetailActionIsMatched() {
        val router = MeetingDetailRouter()
        val context = RuntimeEnvironment.getApplication()
        assertTrue(router.matches(context, Postcard("/action/meeting/detail?id=7")))
        assertFalse(router.matches(context, Postcard("/action/other?id=7")))
    }

    private fun openDetail(id: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric does not launch the target activity here; it records the started intent,
        // which is read on the next line.
        ARouter.getInstance().build(Uri.parse("app://x/action/meeting/detail?id=$id")).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MeetingDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getStringExtra("MEETING_ID"))
        val page = Robolectric.buildActivity(MeetingDetailActivity::class.java, intent).setup().get()
        val name = page.findViewById<TextView>(R.id.tv_meeting_detail_name)
        // Polls for up to 100 rounds of 50 ms, about 5 seconds, running the main looper each round
        // so results posted from other threads are applied. The loop stops as soon as the name has
        // text; if it never does, the caller's assertion fails on the empty name.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        return page
    }

    // Through the app's router: the meeting detail page shows the meeting the server holds under that id
    @Test
    fun detailPageShowsTheMeetingById() {
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        val page = openDetail(meeting.code)
        assertEquals("Weekly", page.findViewById<TextView>(R.id.tv_meeting_detail_name).text.toString())
        // The info line combines the meeting code with the status "ongoing".
        assertEquals("Code ${meeting.code} · ongoing", page.findViewById<TextView>(R.id.tv_meeting_detail_info).text.toString())

        // An unknown id shows a not-found message in the name field, which also ends the polling
        // loop.
        assertEquals("Meeting not found", openDetail("999999").findViewById<TextView>(R.id.tv_meeting_detail_name).text.toString())
    }
}
