/*
 * Robolectric tests for the meeting services the app registers. They check that the meeting
 * service from ServiceLocator2 reports the running flag set on MeetingSessionManager. They check
 * that the entrance processor registered with PluginRegistry2 accepts only the avmeeting live deep
 * link and reports a handled result. They also check that MeetingNotifier posts notifications and
 * starts the confirm screen, and that MeetingDialogs formats durations. MeetingSessionManager is
 * process-wide state, so tearDown resets it after each test; otherwise the active flag set in one
 * test would make another test's first isMeetingRunning check fail.
 */
package com.alibaba.alimeeting.uisdk

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.taurus.avmeeting.api.AVMeetingInterface
import com.alibaba.taurus.avmeeting.api.model.VideoPayload
import com.alibaba.taurus.avmeeting.impl.ui.VideoMeetingConfirmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AvMeetingEntranceProcessor
import unnamed.MeetingDialogs
import unnamed.MeetingNotifier
import unnamed.MeetingSessionManager
import unnamed.PluginRegistry2
import unnamed.ProcessorInterface
import unnamed.ServiceLocator2

/** The meeting services the app registers, its notifications and dialog texts. */
@RunWith(RobolectricTestRunner::class)
class MeetingServicesTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
    }

    @Test
    fun meetingServiceAndEntranceAreRegistered() {
        val app = RuntimeEnvironment.getApplication()
        val service = ServiceLocator2.getService(AVMeetingInterface::class.java)!!
        assertFalse(service.isMeetingRunning())
        MeetingSessionManager.setFlagActive(true)
        assertTrue(service.isMeetingRunning())

        // The identity check with single() requires exactly one registered plugin to be that
        // object, so the test fails if it is missing or registered twice.
        val processor = PluginRegistry2.getPlugins(ProcessorInterface::class.java).single { it === AvMeetingEntranceProcessor }
        assertTrue(processor.canHandle(app, Intent(Intent.ACTION_VIEW, Uri.parse("taurus://taurusclient/action/avmeeting/live"))))
        assertFalse(processor.canHandle(app, Intent(Intent.ACTION_VIEW, Uri.parse("taurus://taurusclient/other"))))
        // The result starts as null, so the assertion below fails if the callback is never
        // invoked; it is read right after handle returns, so the callback must run synchronously.
        var handled: Boolean? = null
        processor.handle(app, Intent(), object : ProcessorInterface.ProcessCallback {
            override fun onResult(result: Boolean) {
                handled = result
            }
        })
        assertEquals(true, handled)
    }

    @Test
    fun invitationNotificationsAndConfirmScreen() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // An empty text posts nothing, so the shadow notification manager still holds zero
        // entries.
        MeetingNotifier.showNotification("")
        assertEquals(0, notifications.size())
        MeetingNotifier.showNotification("hi")
        // single() also asserts that exactly one notification exists after the "hi" call.
        assertEquals("hi", shadowOf(notifications.allNotifications.single()).contentText.toString())

        MeetingNotifier.openConfirmActivity(app, VideoPayload().apply { meetingCode = "300"; meetingName = "Weekly" })
        // The confirm screen is started from the application, so the shadow application records
        // the intent.
        assertEquals(VideoMeetingConfirmActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun durationsKeepHoursPastADay() {
        // 65 s is 1 min 5 s, giving "01:05" with no hour field; 3725 s is 1 h 2 min 5 s; 90000 s
        // is 25 h, and hours do not wrap at 24.
        assertEquals("01:05", MeetingDialogs.formatDuration(65))
        assertEquals("01:02:05", MeetingDialogs.formatDuration(3725))
        assertEquals("25:00:00", MeetingDialogs.formatDuration(90000))
    }
}
