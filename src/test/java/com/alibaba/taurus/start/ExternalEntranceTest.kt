/*
 * Covers how the external entrance activity and ExternalEntranceUtils route intents from other
 * apps. A cold send is forwarded to home with marker extras and task-clearing flags. A push
 * entrance link tapped while home's task is running is resolved by the registered processors. Some
 * steps post back to the main looper from other threads, which is why results are awaited with
 * awaitOnMain. Signed-in state comes from the LoginManager account id and
 * HomeActivity.hasLaunched, which each test sets as it needs.
 */
package com.alibaba.taurus.start

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.external.ExternalEntranceActivity
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ExternalEntranceUtils
import unnamed.LoginManager
import unnamed.PushNotificationProcessor

/** Intents from other apps, through the entrance and the registered processors. */
@RunWith(RobolectricTestRunner::class)
class ExternalEntranceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 200 times, idling the main looper and sleeping 10 ms between tries, so it waits
     * roughly two seconds before giving up with null. Any non-null result ends the wait early.
     */
    private fun <T> awaitOnMain(result: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun coldSendGoesToTheHomeRouteMarkedWithItsType() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi")
        val entrance = Robolectric.buildActivity(ExternalEntranceActivity::class.java, send).setup().get()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("text/plain", home.getStringExtra("ZhEnGWuDiNgDiNgInTeNtTyPe"))
        assertTrue(home.getBooleanExtra("ZhEnGWuDiNgDiNgIsBeSt", false))
        // The flags must be exactly clear-task plus new-task, so home starts as the root of a new
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
        assertTrue(entrance.isFinishing)
    }

    /** A push notification tapped while the app runs: its entrance link with [action], through the entrance page. */
    private fun openHotPush(action: String): Intent? {
        LoginManager.getInstance().accountId = "9"
        HomeActivity.hasLaunched = true
        // The fake task list puts home at the base of the only running task.
        val home = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, HomeActivity::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(home))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://push.portal.example/push_entrance"))
            .putExtra("action", action)
        val entrance = Robolectric.buildActivity(ExternalEntranceActivity::class.java, link).setup().get()
        // takeIf turns false into null, so polling continues until the entrance has finished.
        assertEquals(true, awaitOnMain { entrance.isFinishing.takeIf { it } })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun hotPushLinkIsOpenedByTheProcessors() {
        assertEquals(Uri.parse("taurus://x"), openHotPush("taurus://x")!!.data)
    }

    @Test
    fun hotPushWebLinkOpensTheWebContainerAndAnOddSchemeNothing() {
        val web = openHotPush("https://x.test/news?id=1")!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://x.test/news?id=1", web.getStringExtra(WebViewActivity.EXTRA_URL))
        // A scheme that no processor recognises ends the entrance without starting anything.
        assertEquals(null, openHotPush("nosuchscheme://z"))
    }

    @Test
    fun signedOutDispatchIsTakenByTheHomeRoute() {
        // With no signed-in account, the home route takes an intent that carries these two extras,
        // and the link extra ends up as the intent's data.
        val intent = Intent().putExtra("ZhEnGWuDiNgDiNgIsBeSt", true).putExtra("NTeRQWvye18AkPd6G", "app://x")
        var handled: Boolean? = null
        ExternalEntranceUtils.dispatchIntent(app, intent) { handled = it }
        assertEquals(true, awaitOnMain { handled })
        assertEquals(Uri.parse("app://x"), intent.data)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInPlainIntentIsNotTaken() {
        LoginManager.getInstance().accountId = "9"
        HomeActivity.hasLaunched = true
        // The activity is only built, not set up, so it serves just as the context for dispatch.
        val home = Robolectric.buildActivity(HomeActivity::class.java).get()
        var handled: Boolean? = null
        ExternalEntranceUtils.dispatchIntent(home, Intent(Intent.ACTION_VIEW, Uri.parse("app://x"))) { handled = it }
        assertEquals(false, awaitOnMain { handled })
    }

    @Test
    fun pushProcessorTakesOnlyItsEntrance() {
        val push = PushNotificationProcessor()
        assertFalse(push.canHandle(app, Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/push_entrance"))))
        assertFalse(push.canHandle(app, Intent(Intent.ACTION_VIEW, Uri.parse("https://push.portal.example/other"))))
        // Only the host and path decide the match, not the scheme, so a taurus link with the right
        // host and path is accepted.
        assertTrue(push.canHandle(app, Intent(Intent.ACTION_VIEW, Uri.parse("taurus://push.portal.example/push_entrance"))))
    }
}
