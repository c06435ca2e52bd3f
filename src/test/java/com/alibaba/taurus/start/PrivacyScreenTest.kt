/*
 * Opens the privacy screen the way a launch does: HomeActivity is built with the package's launch
 * intent, and PrivacyActivity is built from the intent that home started. The tests then answer
 * its agreement dialog. Agreeing stores the agreement in AgreementStore and finishes the screen.
 * Declining hides the agreement and shows a tip dialog titled account_privacy_agreement_tip_title;
 * the tip's positive button shows the agreement again, nothing is stored, and the screen stays
 * open.
 */
package com.alibaba.taurus.start

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AgreementStore

/** The privacy agreement gate and its screen. */
@RunWith(RobolectricTestRunner::class)
class PrivacyScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openPrivacyFromHome(): PrivacyActivity {
        // The launch intent carries the main action and the launcher category, the same as a start
        // from the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(HomeActivity::class.java, launch).setup()
        // Nothing has been agreed yet, so home is expected to start PrivacyActivity; building the
        // activity from that exact intent keeps whatever home put in it.
        val started = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PrivacyActivity::class.java, started).setup().get()
    }

    /**
     * Returns the dialog shown most recently, so after a click it refers to whichever dialog that
     * click opened.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun agreeingIsStoredAndEndsTheScreen() {
        val privacy = openPrivacyFromHome()
        // The click handlers may post work, so the looper is idled before the checks.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AgreementStore.getInstance().isAgreed())
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun decliningExplainsAndOffersTheAgreementAgain() {
        val privacy = openPrivacyFromHome()
        val agreement = latestDialog()
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = latestDialog()
        assertEquals(app.getString(R.string.account_privacy_agreement_tip_title), shadowOf(tip).title.toString())
        // The agreement dialog is only hidden; the same object is checked again below once the
        // tip's button brings it back.
        assertFalse(agreement.isShowing)

        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(agreement.isShowing)
        assertFalse(AgreementStore.getInstance().isAgreed())
        assertFalse(privacy.isFinishing)
    }
}
