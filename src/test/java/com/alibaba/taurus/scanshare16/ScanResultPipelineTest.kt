package com.alibaba.taurus.scanshare16

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.alibaba.taurus.scan.ResultStrategy
import com.alibaba.taurus.scan.ScanOptions
import com.alibaba.taurus.scan.TaurusScanActivity
import com.alibaba.taurus.scan.qr.NotSupportQrActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ScanLauncher

@RunWith(RobolectricTestRunner::class)
class ScanResultPipelineTest {

    private fun openResult(options: ScanOptions, result: String): Activity {
        val scan = Robolectric.buildActivity(TaurusScanActivity::class.java).setup().get()
        ScanLauncher.openScanResult(scan, options, result)
        val started = shadowOf(scan).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<Activity>
        val page = Robolectric.buildActivity(cls, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun returnResultStrategyHandsResultBack() {
        val options = ScanOptions.Builder().setResultStrategy(ResultStrategy.RETURN_RESULT)
            .setRequestCode(3).setResultCode(7).setResponseKey("k").setInterceptorEnable(false).setWhiteListEnable(false).build()
        val page = openResult(options, "abc")
        assertEquals(7, shadowOf(page).resultCode)
        assertEquals("abc", shadowOf(page).resultIntent.getStringExtra("k"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun emptyResultIsRejectedByWhitelist() {
        val options = ScanOptions.Builder().setInterceptorEnable(false).build()
        val page = openResult(options, "")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(page).nextStartedActivity
        assertEquals(NotSupportQrActivity::class.java.name, next.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun autoRedirectNavigatesSupportedSchemeWithQueryExtras() {
        val options = ScanOptions.Builder().setInterceptorEnable(false).setWhiteListEnable(false).build()
        val page = openResult(options, "https://x/y?a=1")
        val next: Intent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("https://x/y?a=1"), next.data)
        assertEquals("1", next.getStringExtra("a"))
    }

    @Test
    fun scannerOpensFromGotoScan() {
        val app = RuntimeEnvironment.getApplication()
        ScanLauncher.gotoScan2(app, true)
        assertEquals(TaurusScanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
