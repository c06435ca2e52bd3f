/*
 * Launches HomeActivity with the package's launch intent under different gate states. The privacy
 * agreement, the three runtime permissions and the sign-in are each set up before the launch. When
 * all pass, home stays and shows the battery-optimisation prompt. Without the agreement, the
 * privacy screen is started. When the permissions are denied, home finishes.
 */
package com.alibaba.taurus.start

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.activity.PrivacyActivity
import android.widget.TextView
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AgreementStore
import unnamed.FirstStartChecker
import unnamed.LoginManager

/** The launcher runs its launch passes behind the privacy and permission gates. */
@RunWith(RobolectricTestRunner::class)
class HomeLaunchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)

    private fun launchHome(): HomeActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        idleUntilQuiet()
        return home
    }

    /** The outside-intent step hands work to a pool thread that posts back to the main looper. */
    private fun idleUntilQuiet() {
        // Twenty rounds of idling followed by a 10 ms sleep give the pool thread time to post
        // back. Work that takes longer than this window is not waited for.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun agreedGrantedAndSignedInHomeStaysWithNothingElseStarted() {
        AgreementStore.getInstance().markAgreed()
        shadowOf(app).grantPermissions(*permissions)
        LoginManager.getInstance().accountId = "9"
        FirstStartChecker.markChecked()
        val home = launchHome()
        assertFalse(home.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // Once started, home asks to be left out of battery optimisation
        val prompt = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The tip string is formatted with a marker and only the text after the marker is
        // compared, so the check does not depend on what fills the placeholder.
        assertTrue(prompt.endsWith(app.getString(R.string.ignore_battery_optimize_tips, "|").substringAfter("|")))
    }

    @Test
    fun firstStartShowsThePrivacyScreen() {
        launchHome()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusedPermissionsEndTheStart() {
        AgreementStore.getInstance().markAgreed()
        val home = launchHome()
        val request = shadowOf(home).lastRequestedPermission
        // Home requests all three permissions in one call, in this order.
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(permissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(home.isFinishing)
    }
}
