package com.alibaba.taurus.scanshare16

import com.alibaba.taurus.R
import com.alibaba.taurus.scan.qr.NotSupportQrActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 16.6: the "not supported" page carries its title. */
@RunWith(RobolectricTestRunner::class)
class NotSupportPageTest {

    @Test
    fun notSupportedPageShowsItsTitle() {
        val page = Robolectric.buildActivity(NotSupportQrActivity::class.java).setup().get()
        assertEquals(page.getString(R.string.scan_qr_not_support_title), page.title.toString())
    }
}
