package com.alibaba.taurus.calendartodo

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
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

    // 14.13 through the app's router: the registered interceptor takes the postcard over and asks for
    // the to-do meeting page (no page holds that route yet)
    @Test
    fun meetingDetailPostcardIsRoutedToTheTodoMeetingPage() {
        ARouter.getInstance().build(Uri.parse("app://x/action/meeting/detail?id=7")).navigation(RuntimeEnvironment.getApplication())
        assertTrue(ShadowLog.getLogs().any { it.msg == "[Router] no route for /todo/meeting/detail" })
    }
}
