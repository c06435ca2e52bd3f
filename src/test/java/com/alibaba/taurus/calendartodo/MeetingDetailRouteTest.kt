package com.alibaba.taurus.calendartodo

import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Router
import unnamed.MeetingDetailRouter

@RunWith(RobolectricTestRunner::class)
class MeetingDetailRouteTest {

    // 14.13: the meeting detail action URI is taken over and routed to the to-do meeting page
    @Test
    fun meetingDetailActionIsMatched() {
        val router = MeetingDetailRouter()
        val context = RuntimeEnvironment.getApplication()
        assertTrue(router.matches(context, Postcard("/action/meeting/detail?id=7")))
        assertFalse(router.matches(context, Postcard("/action/other?id=7")))
    }

    // 14.13 through the app's router: the registered interceptor takes the postcard over
    @Test
    fun meetingDetailPostcardIsRoutedToTheTodoMeetingPage() {
        val app = RuntimeEnvironment.getApplication()
        val page = ComponentName(app, "MeetingDetailPage")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(page)
            addIntentFilterForActivity(page, IntentFilter(Router.ACTION_ROUTE).apply {
                addDataScheme("route")
                addDataAuthority("app", null)
                addDataPath("/todo/meeting/detail", 0)
            })
        }
        ARouter.getInstance().build(Uri.parse("app://x/action/meeting/detail?id=7")).navigation(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(page, started.component)
        assertEquals("7", started.getStringExtra("MEETING_ID"))
    }
}
