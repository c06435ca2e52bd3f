/*
 * Exercises ScanLauncher's static helpers. A QR bitmap generated from a ShareCard decodes back to
 * its text, and a blank bitmap decodes to an error result. addRegexWhiteList feeds the patterns
 * that RegexWhitelistFilter accepts; an addition made from a worker thread takes effect only once
 * the main looper runs. tearDown clears the shared pattern list.
 */
package com.alibaba.taurus.scanshare

import android.graphics.Bitmap
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.QrCodeModel
import unnamed.RegexWhitelistFilter
import unnamed.ScanLauncher
import unnamed.ShareCard

@RunWith(RobolectricTestRunner::class)
class ScanApiTest {

    @After
    fun tearDown() {
        RegexWhitelistFilter.regexWhitelist.clear()
    }

    @Test
    fun generatedCodeDecodesBackAndRegexWhitelistIsMainThreadOnly() {
        val app = RuntimeEnvironment.getApplication()
        val bitmap = ScanLauncher.generateQrCode(ShareCard.Builder("hello", 200).build())!!
        assertEquals(200, bitmap.width)
        // The false flag in the decoded model marks success; the blank case below sets it to true.
        assertEquals(QrCodeModel("hello", false), ScanLauncher.decodeBitmap(app, bitmap))

        ScanLauncher.addRegexWhiteList(listOf("a.*"))
        assertTrue(RegexWhitelistFilter().accept("abc"))

        // An addition from a worker thread is applied on the main thread, so b.* is not active
        // until the looper idles.
        val worker = Thread { ScanLauncher.addRegexWhiteList(listOf("b.*")) }
        worker.start()
        worker.join()
        assertFalse(RegexWhitelistFilter().accept("bcd"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RegexWhitelistFilter().accept("bcd"))
    }

    @Test
    fun blankPictureGivesNoQrCodeError() {
        val app = RuntimeEnvironment.getApplication()
        val blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        blank.eraseColor(android.graphics.Color.WHITE)
        // White pixels hold no code, giving empty text, the error flag set to true and an empty
        // third field.
        assertEquals(QrCodeModel("", true, ""), ScanLauncher.decodeBitmap(app, blank))
    }
}
