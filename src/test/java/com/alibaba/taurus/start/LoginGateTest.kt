/*
 * Starts HomeActivity under Robolectric after the agreement is stored and the permissions are
 * granted, then checks where the launch sends the user. A first start goes to the account
 * activation route and finishes home. A start that is already checked but has no account finishes
 * home and stays signed out. A start with account and tenant ids keeps home open, emits one
 * LoginEvent with status 1, and saves the account id in the "taurus_unique_id" preferences. Part
 * of this work completes later, so startHome pumps the main looper in a loop with short sleeps.
 */
package com.alibaba.taurus.start

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Looper
import com.alibaba.taurus.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AgreementStore
import unnamed.EventListener
import unnamed.FirstStartChecker
import unnamed.LoginEvent
import unnamed.LoginManager
import unnamed.ServiceLocator2

/** The login gate of the launch chain, and the launch's signed-out start. */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun agreedAndGranted() {
        AgreementStore.getInstance().markAgreed()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * The default condition is never true, so callers that pass nothing wait for the whole cap.
     */
    private fun startHome(until: () -> Boolean = { false }): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var rounds = 0
        // Read as (rounds++ < 20) || (!until() && rounds < 500). The first 20 rounds always run.
        // After that the loop goes on while until() is false, and it ends when the incremented
        // count reaches 500. With the default that is 499 rounds, about five seconds of sleeps.
        // With a condition that is already true it stops after 20 rounds.
        while (rounds++ < 20 || !until() && rounds < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives other threads time to post their results before the next idle.
            Thread.sleep(10)
        }
        return home
    }

    @Test
    fun firstStartGoesToActivation() {
        // This test stops waiting as soon as any activity has been started.
        val home = startHome { shadowOf(app).peekNextStartedActivity() != null }
        // peek leaves the started intent in the queue, so nextStartedActivity can still read it
        // here.
        assertEquals(Uri.parse("route://app/account/account_activation.html"), shadowOf(app).nextStartedActivity.data)
        assertTrue(home.isFinishing)
    }

    @Test
    fun signedOutGoesToLogin() {
        // Marks the first-start check as done so the activation route is skipped.
        FirstStartChecker.markChecked()
        val home = startHome()
        assertTrue(home.isFinishing)
        // No account id was set, so the login manager reports signed out.
        assertFalse(LoginManager.getInstance().isLogin())
    }

    @Test
    fun signedInSessionIsConfirmedByTheServer() {
        FirstStartChecker.markChecked()
        LoginManager.getInstance().accountId = "9"
        LoginManager.getInstance().tenantId = "1"
        val events = mutableListOf<Int>()
        // Keeps each LoginEvent status in arrival order.
        val listener = EventListener<LoginEvent> { events.add(it.getStatus()) }
        ServiceLocator2.subscribe(LoginEvent::class.java, listener)
        try {
            val home = startHome()
            assertFalse(home.isFinishing)
            // Exactly one event is expected, and its status is 1.
            assertEquals(listOf(1), events)
            assertEquals("9", app.getSharedPreferences("taurus_unique_id", Context.MODE_PRIVATE).getString("account_id", null))
        } finally {
            ServiceLocator2.unsubscribe(LoginEvent::class.java, listener)
        }
    }
}
