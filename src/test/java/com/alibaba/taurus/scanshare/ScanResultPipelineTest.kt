/*
 * Follows scan results out of TaurusScanActivity. A code read by its QrcodeFragment is either
 * returned to a caller or routed to another page. ScanLauncher.openScanResult hands a given result
 * to a result page, which then decides where to go. ScanOptions switch the interceptor and
 * whitelist steps off so one rule is tested at a time. Reading is asynchronous, so the tests sleep
 * and idle the main looper, for up to five seconds, until the scanner finishes.
 */
package com.alibaba.taurus.scanshare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.alibaba.taurus.scan.ScanOptions
import com.alibaba.taurus.scan.TaurusScanActivity
import com.alibaba.taurus.scan.qr.NotSupportQrActivity
import com.alibaba.taurus.scan.qr.QrcodeFragment
import com.alibaba.taurus.web.core.WebViewActivity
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

    /**
     * Starts the scanner and lets openScanResult launch its result page. It builds that page from
     * the recorded intent and idles the looper so the page's routing runs before the page is
     * returned.
     */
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
    fun scanForResultHandsTheCodeBackToTheCaller() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 3, result code 7 and extra key k. The scanner must echo the result code and
        // the key and then finish.
        ScanLauncher.scanForResult(caller, 3, 7, "k")
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(3, started.requestCode)
        // Built from the recorded intent, so the scanner sees the caller's request.
        val scan = Robolectric.buildActivity(TaurusScanActivity::class.java, started.intent).setup().get()
        (scan.supportFragmentManager.findFragmentByTag(QrcodeFragment.TAG) as QrcodeFragment).onCodeRead("https://trusted-host.example/a")
        // Up to 100 rounds of 50 ms each: the sleep lets background work finish, and the idle runs
        // whatever that work posted to the main thread.
        for (i in 0 until 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            if (scan.isFinishing) break
        }
        assertEquals(7, shadowOf(scan).resultCode)
        assertEquals("https://trusted-host.example/a", shadowOf(scan).resultIntent.getStringExtra("k"))
        assertTrue(scan.isFinishing)
    }

    @Test
    fun emptyResultIsRejectedByWhitelist() {
        val options = ScanOptions.Builder().setInterceptorEnable(false).build()
        val page = openResult(options, "")
        // The rejection page may be started from the application or from the result page, so both
        // are checked.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(page).nextStartedActivity
        assertEquals(NotSupportQrActivity::class.java.name, next.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun autoRedirectNavigatesSupportedSchemeWithQueryExtras() {
        // With both the interceptor and the whitelist off, the scheme rule alone decides the
        // route.
        val options = ScanOptions.Builder().setInterceptorEnable(false).setWhiteListEnable(false).build()
        val page = openResult(options, "https://x/page/conversation?a=1")
        val next: Intent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("https://x/page/conversation?a=1"), next.data)
        // Each query parameter is copied into an extra, so a=1 arrives as extra a.
        assertEquals("1", next.getStringExtra("a"))
    }

    @Test
    fun scannedWebAddressOpensTheWebContainerAndAnOddSchemeNothing() {
        val app = RuntimeEnvironment.getApplication()
        fun scan(code: String): Intent? {
            // gotoScan2 starts the scanner from the application, and that same intent builds the
            // scanner, so the read follows its normal path.
            ScanLauncher.gotoScan2(app, true)
            val scan = Robolectric.buildActivity(TaurusScanActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            (scan.supportFragmentManager.findFragmentByTag(QrcodeFragment.TAG) as QrcodeFragment).onCodeRead(code)
            for (i in 0 until 100) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                if (scan.isFinishing) break
            }
            assertTrue(scan.isFinishing)
            return shadowOf(app).nextStartedActivity
        }
        val web = scan("https://trusted-host.example/p?k=v")!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://trusted-host.example/p?k=v", web.getStringExtra(WebViewActivity.EXTRA_URL))
        // An unknown scheme finishes the scanner but starts no page.
        assertEquals(null, scan("dinggov://trusted-host.example/p"))
    }

    @Test
    fun scannerOpensFromGotoScan() {
        val app = RuntimeEnvironment.getApplication()
        ScanLauncher.gotoScan2(app, true)
        assertEquals(TaurusScanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
