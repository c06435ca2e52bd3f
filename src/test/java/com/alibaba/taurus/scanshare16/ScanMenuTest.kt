package com.alibaba.taurus.scanshare16

import com.alibaba.taurus.im.base.plugin.HeaderMenuItem
import com.alibaba.taurus.scan.TaurusScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HeaderMenuItemHandler

/** 16.7: the scan entry of the "+" menu opens the scanner. */
@RunWith(RobolectricTestRunner::class)
class ScanMenuTest {

    @Test
    fun scanEntryOpensScanner() {
        val app = RuntimeEnvironment.getApplication()
        HeaderMenuItemHandler().onClick(app, HeaderMenuItem())
        assertEquals(TaurusScanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
