/*
 * Covers four app services in turn. RecvPushIntentService stores a push token and announces it
 * locally. ShortcutBadgeManager keeps one badge count per module in the ShortcutBadger
 * preferences. MetricsService reports into StatTracker. CastManager starts the cast module and
 * notifies CastService. Services come from ServiceLocator2, so the tests see what the Application
 * registered. The badge test compares the clear counter with its value before the call, not with a
 * fixed number.
 */
package com.alibaba.taurus.netmisc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.taurus.mpaas.push.RecvPushIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CastManager
import unnamed.CastService
import unnamed.MetricsService
import unnamed.PushTokenHolder
import unnamed.ServiceLocator2
import unnamed.ShortcutBadgeManager
import unnamed.StatTracker
import unnamed.Tracker2

@RunWith(RobolectricTestRunner::class)
class PushBadgeMetricsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushTokenIsKeptAndAnnounced() {
        var announced: String? = null
        // The local broadcast with action tt-action carries the token in its push_token extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                announced = intent.getStringExtra("push_token")
            }
        }, IntentFilter("tt-action"))
        val service = Robolectric.buildService(RecvPushIntentService::class.java).create().get()
        service.handleActionId("T")
        // LocalBroadcastManager delivers on the main looper, so the looper must be idled before
        // announced is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("T", announced)
        assertEquals("T", PushTokenHolder.pushToken)
        // useDefaultNotification returns false for this title and message.
        assertFalse(service.useDefaultNotification("t", "m"))
    }

    @Test
    fun badgeCountsArePerModuleAndCleared() {
        ShortcutBadgeManager.updateBadge(app, "im", 3)
        ShortcutBadgeManager.updateBadge(app, "todo", 2)
        // Counts are stored as ints keyed by module name in the ShortcutBadger preferences file.
        val prefs = app.getSharedPreferences("ShortcutBadger", 0)
        assertEquals(3, prefs.getInt("im", 0))
        assertEquals(2, prefs.getInt("todo", 0))
        assertEquals(3, ShortcutBadgeManager.getBadgeCount("im"))

        val clears = Tracker2.instance.clearCount
        // Clearing drops every module's count, empties the file, and raises the Tracker2 clear
        // counter by exactly one.
        ShortcutBadgeManager.clearBadge(app)
        assertNull(ShortcutBadgeManager.getBadgeCount("im"))
        assertTrue(prefs.all.isEmpty())
        assertEquals(clears + 1, Tracker2.instance.clearCount)
    }

    @Test
    fun metricsGoToTheTracker() {
        ServiceLocator2.get(MetricsService::class.java)!!.reportDuration("p", "e", 5, null)
        val events = ServiceLocator2.get(StatTracker::class.java)!!.events
        // Each recorded event is a list of kind, page, event name, duration as text and the last
        // argument, which is null here.
        assertEquals(listOf("duration", "p", "e", "5", null), events.last())
    }

    @Test
    fun castModuleStartsByReflectionAndIsNotified() {
        assertTrue(CastManager.isStarted())
        CastManager.notifyCastService()
        assertEquals(1, ServiceLocator2.get(CastService::class.java)!!.notifiedCount)
    }
}
