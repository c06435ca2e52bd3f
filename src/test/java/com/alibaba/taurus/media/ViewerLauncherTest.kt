/*
 * Checks the office viewer launcher against the shadow package manager. Without the viewer package
 * it reports the viewer as not installed. After that package is installed, openFile succeeds and
 * starts a view intent aimed at it.
 */
package com.alibaba.taurus.media

import android.content.Intent
import android.content.pm.PackageInfo
import cn.norvavio.moffice.plugin.app.cache.ViewerLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A file opens in the installed office viewer; without the viewer nothing opens. */
@RunWith(RobolectricTestRunner::class)
class ViewerLauncherTest {

    @Test
    fun fileOpensInInstalledViewerOnly() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(ViewerLauncher.isOfficeInstalled(app))

        // Installing the package on the shadow package manager is enough for the lookup to find
        // it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "cn.norvavio.moffice_eng" })
        assertTrue(ViewerLauncher.isOfficeInstalled(app))
        assertTrue(ViewerLauncher.openFile(app, "/sdcard/a.pdf"))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("cn.norvavio.moffice_eng", started.`package`)
        // The MIME type follows the .pdf extension of the path.
        assertEquals("application/pdf", started.type)
    }
}
