/*
 * Starts HomeActivity signed in, agreed and granted, and compares a "large" screen with the
 * default one. On the large screen home requests sensor landscape, OrientationHelper.isLandMode
 * turns true, and "taurus_setting_land_mode" in the "Navigator" preferences is stored as false. On
 * the default screen the orientation stays unspecified and the flag still reads true.
 */
package com.alibaba.taurus.start

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import com.alibaba.taurus.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AgreementStore
import unnamed.FirstStartChecker
import unnamed.LoginManager
import unnamed.OrientationHelper

/** On a pad's first start home switches to landscape once. */
@RunWith(RobolectricTestRunner::class)
class PadLandModeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Passes each earlier gate (agreement, permissions, an account id, the first-start mark) so
     * the launch reaches home's orientation step.
     */
    private fun startHome(): HomeActivity {
        AgreementStore.getInstance().markAgreed()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        LoginManager.getInstance().accountId = "9"
        FirstStartChecker.markChecked()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Robolectric runs idle handlers once the queue drains after a message.
        Handler(Looper.getMainLooper()).post {}
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * The read defaults to true, so a missing key and a stored true look the same; only a stored
     * false shows that the switch happened.
     */
    private fun landModePref() = app.getSharedPreferences("Navigator", Context.MODE_PRIVATE)
        .getBoolean("taurus_setting_land_mode", true)

    /**
     * The "large" qualifier makes Robolectric report a pad-sized screen; the false flag afterwards
     * is what the test takes as the mark that the one-time switch is done.
     */
    @Test
    @Config(qualifiers = "large")
    fun padTurnsHomeToLandscapeOnce() {
        val home = startHome()
        assertTrue(OrientationHelper.isLandMode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, home.requestedOrientation)
        assertFalse(landModePref())
    }

    @Test
    fun phoneKeepsItsOrientation() {
        val home = startHome()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.requestedOrientation)
        assertTrue(landModePref())
    }
}
