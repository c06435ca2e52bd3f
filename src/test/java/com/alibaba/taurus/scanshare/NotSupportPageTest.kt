/*
 * Starts NotSupportQrActivity through Robolectric's full lifecycle. It checks that the window
 * title equals the scan_qr_not_support_title string and that clicking btn_scan_confirm finishes
 * the page.
 */
package com.alibaba.taurus.scanshare

import com.alibaba.taurus.R
import com.alibaba.taurus.scan.qr.NotSupportQrActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The "not supported" page carries its title and its confirm closes it. */
@RunWith(RobolectricTestRunner::class)
class NotSupportPageTest {

    @Test
    fun notSupportedPageShowsItsTitleAndConfirmCloses() {
        val page = Robolectric.buildActivity(NotSupportQrActivity::class.java).setup().get()
        assertEquals(page.getString(R.string.scan_qr_not_support_title), page.title.toString())
        page.findViewById<android.widget.Button>(R.id.btn_scan_confirm).performClick()
        assertTrue(page.isFinishing)
    }
}
