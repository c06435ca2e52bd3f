/*
 * Sets the build time that the joint-debug handler reads from a system property. Within the window
 * it checks the badge view, the one-time dialog and its shared-preference flag. For an older build
 * it checks the warning that closes the office document page. The @After hook clears the property
 * so later tests start without a build time.
 */
package com.alibaba.taurus.media

import android.app.Activity
import android.content.Intent
import android.os.Looper
import cn.norvavio.moffice.open.sdk.WPSView
import cn.norvavio.moffice.plugin.app.JointDebugHandler
import cn.norvavio.moffice.plugin.app.activity.OfficeDocumentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A joint-debug build shows its badge for seven days; after that the warning closes the page. */
@RunWith(RobolectricTestRunner::class)
class JointDebugTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @After
    fun clearBuildTime() {
        System.clearProperty("moffice.debug_joint_time")
    }

    @Test
    fun badgeWithinSevenDaysExpiredBuildFinishesThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WPSView(activity)
        // A build one day old falls inside the seven-day window, so the badge is shown.
        System.setProperty("moffice.debug_joint_time", (System.currentTimeMillis() - day).toString())
        val handler = JointDebugHandler()

        val badge = handler.getBuildJointDebugView(view)
        assertNotNull(badge)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The first display records "show" under build_joint_handler in the named preferences.
        assertEquals("show", activity.getSharedPreferences("wps_lite_first_come_in", 0).getString("build_joint_handler", ""))
        ShadowDialog.getLatestDialog().dismiss()
        // A second request returns the same badge and raises no new dialog, so the count stays at
        // 1.
        assertSame(badge, handler.getBuildJointDebugView(view))
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // an expired build: the office page's view asks the handler, the warning comes up and closing it closes the page
        System.setProperty("moffice.debug_joint_time", (System.currentTimeMillis() - 8 * day).toString())
        // The page needs an existing file, so a temporary .docx is created and deleted when the
        // JVM exits.
        val file = File.createTempFile("jdoc", ".docx").apply { deleteOnExit() }
        val page = Robolectric.buildActivity(OfficeDocumentActivity::class.java,
            Intent(activity, OfficeDocumentActivity::class.java).putExtra("FILEPATH", file.path)).setup().get()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        ShadowDialog.getLatestDialog().dismiss()
        // Idling lets the dismiss handling run before the test checks that the page is finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
