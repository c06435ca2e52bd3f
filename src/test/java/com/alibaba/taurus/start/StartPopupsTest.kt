/*
 * Runs the first registered PopWindowProcessor twice on one FragmentActivity. With no pattern
 * stored, it clears GestureStateHelper.verified, reports both flags false, and starts nothing.
 * Once the "patternlock" preferences hold a pattern, it starts PatternLockAuthActivity, and
 * LockManager.finishVerify then sets verified back to true. Both runs share the activity and its
 * preferences, so their order matters.
 */
package com.alibaba.taurus.start

import android.content.Intent
import android.support.v4.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.obravex.patternlock.PatternLockAuthActivity
import unnamed.LockManager
import unnamed.GestureStateHelper
import unnamed.IntentProcessor
import unnamed.PluginRegistry2
import unnamed.PopWindowProcessor

/** The start pop-ups step resets the gesture state and lets the start go on. */
@RunWith(RobolectricTestRunner::class)
class StartPopupsTest {

    @Test
    fun gestureStateIsResetAndTheChainGoesOn() {
        val processor = PluginRegistry2.getPlugins(IntentProcessor::class.java).first { it is PopWindowProcessor }
        // Set to true first so that a false afterwards proves the processor reset it.
        GestureStateHelper.verified = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = Intent()
        var result: Triple<Boolean, Boolean, Intent>? = null
        processor.process(activity, intent) { i, f, it -> result = Triple(i, f, it) }
        // Both flags false and the same intent mean the chain goes on unchanged.
        assertEquals(Triple(false, false, intent), result)
        assertFalse(GestureStateHelper.verified)
        assertNull(shadowOf(activity).nextStartedActivity)

        // with a pattern set, the gesture lock is asked for
        activity.getSharedPreferences("patternlock", 0).edit().putString("pattern", "1235").commit()
        processor.process(activity, intent) { _, _, _ -> }
        assertEquals(PatternLockAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The lock screen itself is not run here; calling finishVerify directly is what sets
        // verified to true.
        LockManager.getInstance().finishVerify(0, activity, "", "pattern")
        assertTrue(GestureStateHelper.verified)
    }
}
