package com.alibaba.taurus.media18

import android.app.Activity
import android.os.Looper
import cn.norvavio.moffice.open.sdk.WPSView
import cn.norvavio.moffice.plugin.app.JointDebugHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 18.6: a joint-debug build shows its badge for seven days; after that the warning closes the page. */
@RunWith(RobolectricTestRunner::class)
class JointDebugTest {
    private val day = 24 * 60 * 60 * 1000L

    @After
    fun clearBuildTime() {
        System.clearProperty("moffice.debug_joint_time")
    }

    @Test
    fun badgeWithinSevenDaysExpiredBuildFinishesThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WPSView(activity)
        System.setProperty("moffice.debug_joint_time", (System.currentTimeMillis() - day).toString())
        val handler = JointDebugHandler()

        val badge = handler.getBuildJointDebugView(view)
        assertNotNull(badge)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("show", activity.getSharedPreferences("wps_lite_first_come_in", 0).getString("build_joint_handler", ""))
        ShadowDialog.getLatestDialog().dismiss()
        assertSame(badge, handler.getBuildJointDebugView(view))
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        System.setProperty("moffice.debug_joint_time", (System.currentTimeMillis() - 8 * day).toString())
        assertNull(JointDebugHandler().getBuildJointDebugView(view))
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
