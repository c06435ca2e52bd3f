/*
 * Takes the last registered CheckNewVersionProcessor from PluginRegistry2, runs it on a plain
 * FragmentActivity, and checks that it hands the chain on at once with both flags false. The check
 * itself is counted on the VersionChecker service. It counts one check once the main looper drains
 * after a message, and none more after a quick trip to the background and back.
 */
package com.alibaba.taurus.start

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CheckNewVersionProcessor
import unnamed.IntentProcessor
import unnamed.PluginRegistry2
import unnamed.ServiceLocator2
import unnamed.VersionChecker

/** The new-version check on home create, and again only after the interval. */
@RunWith(RobolectricTestRunner::class)
class NewVersionCheckTest {

    @Test
    fun checksOnCreateAndNotOnAnEarlyReturnToForeground() {
        val processor = PluginRegistry2.getPlugins(IntentProcessor::class.java)
            .last { it is CheckNewVersionProcessor }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val intent = Intent()
        var result: Triple<Boolean, Boolean, Intent>? = null
        processor.process(controller.get(), intent) { i, f, it -> result = Triple(i, f, it) }
        assertEquals(Triple(false, false, intent), result)

        val checker = ServiceLocator2.getService(VersionChecker::class.java)!!
        // Robolectric runs idle handlers once the queue drains after a message.
        Handler(Looper.getMainLooper()).post {}
        shadowOf(Looper.getMainLooper()).idle()
        // The one check comes from the processor's run, and it happens only after the drain above.
        assertEquals(1, checker.checkCount)

        // Stopping and then restarting right away is a return to the foreground within the
        // interval, which must not add a second check.
        controller.pause().stop()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, checker.checkCount)
    }
}
