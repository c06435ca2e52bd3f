/*
 * Finds the HeaderMenuItem titled Scan among the providers held by PluginService. It clicks that
 * entry's action and checks that TaurusScanActivity is started from the application context.
 */
package com.alibaba.taurus.scanshare

import com.alibaba.taurus.im.base.plugin.HeaderMenuItem
import com.alibaba.taurus.scan.TaurusScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PluginService
import unnamed.ServiceLocator2

/** The scan entry the app registers for the "+" menu opens the scanner. */
@RunWith(RobolectricTestRunner::class)
class ScanMenuTest {

    @Test
    fun scanEntryOpensScanner() {
        val app = RuntimeEnvironment.getApplication()
        // single fails if no entry, or more than one entry, is titled Scan.
        val entry = ServiceLocator2.get(PluginService::class.java)!!.getProviders(HeaderMenuItem::class.java)
            .map { it.get() as HeaderMenuItem }.single { it.title == "Scan" }
        entry.action.onClick(app, entry)
        assertEquals(TaurusScanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
