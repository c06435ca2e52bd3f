/*
 * Opens the About page and checks that the privacy row is hidden. It then taps the app icon five
 * times with the clock fixed, and follows the first item of the sheet that opens into the network
 * diagnosis page.
 */
package com.alibaba.taurus.netmisc

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.alibaba.taurus.activity.AboutActivity
import com.alibaba.taurus.traceroute.activity.NetworkDiagnosticActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.R

/** The About page, its hidden rows and the five-tap diagnosis entry. */
@RunWith(RobolectricTestRunner::class)
class AboutPageTest {

    @Test
    fun fiveQuickTapsOnTheIconOpenTheDiagnosisSheet() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // No agreement URL is configured: the rows stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.item_privacy_protocol)!!.visibility)
        val icon = activity.findViewById<View>(R.id.app_icon)!!
        // Fixing the clock at 10,000 ms gives every tap the same time, so all of them count as
        // quick.
        SystemClock.setCurrentTimeMillis(10_000)
        repeat(4) { icon.performClick() }
        // Four taps are one short, so no dialog has appeared yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        icon.performClick()
        val sheet = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(sheet).clickOnItem(0)
        // Idling the main looper lets the item click's work finish before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NetworkDiagnosticActivity::class.java.name, next.component!!.className)
    }
}
