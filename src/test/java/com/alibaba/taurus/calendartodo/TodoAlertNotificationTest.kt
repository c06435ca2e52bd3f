package com.alibaba.taurus.calendartodo

import android.app.Activity
import android.os.Looper
import com.alibaba.taurus.im.base.idl.WindowModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.NotificationManager
import unnamed.ServiceLocator2
import unnamed.TodoNotification
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TodoAlertNotificationTest {

    /**
     * msgTime is 5 for m1 and 6 for m2, so m2 is the later message.
     */
    private fun alert(id: String, time: Long) = WindowModel().apply {
        bizChannel = "syncAlert"
        msgId = id
        msgTime = time
        payload = "{\"todoId\":\"t\",\"alertTitle\":\"x\"}"
    }

    // A synced to-do alert is shown 2 s later while the app is in the foreground
    @Test
    fun syncedAlertIsShownInTheForeground() {
        // Setting up an activity first puts the app in the foreground.
        Robolectric.buildActivity(Activity::class.java).setup()
        val sync = ServiceLocator2.get(IMService2::class.java) as IMService2Impl
        sync.deliver(WindowModel::class.java, mutableListOf(alert("m1", 5)))
        shadowOf(Looper.getMainLooper()).idle()
        // idle runs the work already due, and idleFor then moves the looper clock forward 2000 ms,
        // running the delayed show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        val shown = NotificationManager.getInstance().getShown("syncAlert") as TodoNotification
        assertEquals("x", shown.getTitle())
        assertEquals(1, shown.count)
    }

    @Test
    fun clickingAnOlderAlertLeavesTheNewestShown() {
        Robolectric.buildActivity(Activity::class.java).setup()
        val sync = ServiceLocator2.get(IMService2::class.java) as IMService2Impl
        sync.deliver(WindowModel::class.java, mutableListOf(alert("m1", 5)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // The first notification is kept so it can be clicked after the second alert replaces it.
        val first = NotificationManager.getInstance().getShown("syncAlert") as TodoNotification
        sync.deliver(WindowModel::class.java, mutableListOf(alert("m2", 6).apply { payload = "{\"todoId\":\"u\",\"alertTitle\":\"y\"}" }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        first.click()

        val shown = NotificationManager.getInstance().getShown("syncAlert") as TodoNotification
        assertEquals("y", shown.getTitle())
        // After the click the newer alert, titled y, is still shown with a count of 1.
        assertEquals(1, shown.count)
    }
}
