/*
 * Covers the lock check that runs before home on a cold launch, and the handling of a failed
 * launch verification. handle collects every result the processor reports, so an empty list means
 * it is still waiting, as it does while the pattern lock screen is open. Signing in means setting
 * an account id on the LoginManager singleton. HomeActivity.hasLaunched decides whether the lock
 * is asked for at all.
 */
package com.alibaba.taurus.start

import android.app.Activity
import android.content.Intent
import com.alibaba.taurus.activity.HomeActivity
import com.obravex.patternlock.PatternLockAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LockCheckIntentProcessor
import unnamed.LockManager
import unnamed.LoginManager
import unnamed.ProcessorInterface
import unnamed.VerifyResultHandler

/** The app lock on a cold launch, and the launch-verify results. */
@RunWith(RobolectricTestRunner::class)
class ColdLaunchLockTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun handle(activity: Activity): MutableList<Boolean> {
        val results = mutableListOf<Boolean>()
        LockCheckIntentProcessor.handle(activity, Intent(), object : ProcessorInterface.ProcessCallback {
            override fun onResult(result: Boolean) {
                results.add(result)
            }
        })
        return results
    }

    @Test
    fun lockedOutOnColdLaunchSignsOut() {
        LoginManager.getInstance().accountId = "9"
        HomeActivity.hasLaunched = false
        val entrance = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = handle(entrance)
        assertEquals(PatternLockAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // While the lock screen is up, the processor reports nothing. Its result arrives only when
        // verification ends.
        assertTrue(results.isEmpty())

        val lockScreen = Robolectric.buildActivity(PatternLockAuthActivity::class.java).setup().get()
        // Finishing verification with this code delivers true to the waiting callback and signs
        // the account out, as the next two assertions check.
        LockManager.getInstance().finishVerify(1000003, lockScreen, "locked out", "pattern")
        assertEquals(listOf(true), results)
        assertFalse(LoginManager.getInstance().isLogin())
    }

    @Test
    fun afterHomeStartedNoLockIsAsked() {
        HomeActivity.hasLaunched = true
        val results = handle(Robolectric.buildActivity(Activity::class.java).setup().get())
        // With home already launched, the processor reports false at once and starts no activity.
        assertEquals(listOf(false), results)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fingerprintLogoutFromLaunchVerifyEndsTheStart() {
        LoginManager.getInstance().accountId = "9"
        val intent = Intent("start")
        var result: Triple<Boolean, Boolean, Intent>? = null
        VerifyResultHandler({ i, f, it -> result = Triple(i, f, it) }, intent, app)
            .onVerifyFailed(1000003, "fingerprint", "finger")
        // Both flags come back true along with the original intent, and the account is signed out.
        assertEquals(Triple(true, true, intent), result)
        assertFalse(LoginManager.getInstance().isLogin())
    }
}
