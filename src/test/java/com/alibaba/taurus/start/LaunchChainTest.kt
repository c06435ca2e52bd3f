/*
 * Drives IntentProcessManager.runProcessors, which takes a hook name, a map from processor tag to
 * priority, a context, an intent and a callback that gets two flags and the intent. The first test
 * runs the early map on "onCreateBlock": a privacy step holds the chain until a local broadcast
 * arrives, and then the permission step reports. The second test shows that when no processor
 * matches the map or the hook, the callback still runs once with both flags false and nothing is
 * started. Work posted to the main looper runs only when a test idles it.
 */
package com.alibaba.taurus.start

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.taurus.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.IntentProcessManager

/** The launch chain runs the registered processors of one hook point in priority order. */
@RunWith(RobolectricTestRunner::class)
class LaunchChainTest {
    /**
     * Every call here shares one application, so started activities are read through its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun privacyRunsFirstAndThePermissionRefusalInterrupts() {
        // Each entry keeps the callback's two flags and its intent, in call order.
        val results = mutableListOf<Triple<Boolean, Boolean, Intent>>()
        val intent = Intent("start")
        IntentProcessManager.runProcessors("onCreateBlock", IntentProcessManager.earlyProcessorPriorities, app, intent) { i, f, it ->
            results.add(Triple(i, f, it))
        }
        // The privacy step waits for the agreement; the permission step has not run yet.
        assertEquals(PrivacyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(0, results.size)

        // This action string must match the one the privacy step waits for; otherwise the chain
        // stays paused and results stays empty.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.alibaba.taurus.user.agreement.done"))
        // The local broadcast is delivered through the main looper, so the chain resumes only
        // during this idle.
        shadowOf(Looper.getMainLooper()).idle()
        // Without an activity to ask from, the missing permissions count as refused.
        assertEquals(1, results.size)
        assertEquals(true, results[0].first)
        assertEquals(true, results[0].second)
        // assertSame requires the very Intent passed in, not an equal copy.
        assertSame(intent, results[0].third)
    }

    @Test
    fun processorsWhoseTagIsNotInTheMapAreLeftOut() {
        // With all three permissions granted, the permission step has nothing to refuse, so both
        // flags come back false.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        val results = mutableListOf<Boolean>()
        IntentProcessManager.runProcessors("onCreateBlock", mapOf("PermissionCheckProcessor" to 100), app, Intent()) { i, f, _ ->
            results.add(i || f)
        }
        // A single false result shows the permission processor ran and let the chain pass; the
        // null started activity shows the privacy screen was skipped because its tag is not in
        // this map.
        assertEquals(listOf(false), results)
        assertNull(shadowOf(app).nextStartedActivity)

        // An unknown hook still calls back exactly once with both flags false, so callers can
        // treat it as a plain pass.
        IntentProcessManager.runProcessors("noSuchHook", IntentProcessManager.earlyProcessorPriorities, app, Intent()) { i, f, _ ->
            results.add(i || f)
        }
        assertEquals(listOf(false, false), results)
    }
}
