/*
 * Checks that the app boots through TaurusApplication and that the manifest's launcher resolves to
 * HomeActivity. Built from that launch intent, HomeActivity sets its hasLaunched flag and shows
 * the Taurus title.
 */
package com.alibaba.taurus

import android.os.Looper
import android.widget.TextView
import com.alibaba.taurus.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsThroughItsApplicationAndLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TaurusApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        // Draining the looper lets anything HomeActivity posted during setup run before the flag
        // and title are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(HomeActivity.hasLaunched)
        assertEquals("Taurus", home.findViewById<TextView>(R.id.home_title)!!.text.toString())
    }
}
