/*
 * Drives CA certificate login on the login screen. The expected PIN and certificate number are set
 * as system properties, and the test types a PIN into the form and presses the CA login button.
 * The result arrives asynchronously, so each test polls up to 50 times, draining the main looper
 * and sleeping 100 ms between tries (about five seconds at most). It waits until an IM session or
 * a toast appears, then checks which one.
 */
package com.alibaba.taurus.account

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class AccountCaLoginTest {

    /**
     * System properties are process-wide, so both are cleared after every test to keep them out of
     * later tests.
     */
    @After
    fun restore() {
        System.clearProperty("ca.pin")
        System.clearProperty("ca.certificate")
    }

    /**
     * The stored PIN is always 1234 and the certificate number C1; pin is only what the user types
     * into the form.
     */
    private fun loginWithPin(pin: String): LoginActivity {
        System.setProperty("ca.pin", "1234")
        System.setProperty("ca.certificate", "C1")
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.et_pin).setText(pin)
        activity.findViewById<android.view.View>(R.id.btn_ca_login).performClick()
        return activity
    }

    // The certificate PIN unlocks the vendor plugin, which signs the server's challenge; the
    // certificate number signs in.
    @Test
    fun certificatePinSignsIn() {
        loginWithPin("1234")
        val im = ServiceLocator2.get(IMService2::class.java) as IMService2Impl
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (im.session != null) break
            Thread.sleep(100)
        }
        // The signed-in account id is the decimal form of the absolute value of C1's hashCode,
        // recomputed here rather than written out.
        assertEquals(Math.abs("C1".hashCode()).toString(), im.session!!.accountId)
    }

    // A wrong PIN is reported by the plugin's message and nobody is signed in.
    @Test
    fun wrongPinShowsPluginMessage() {
        loginWithPin("0000")
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(100)
        }
        assertEquals("wrong PIN", ShadowToast.getTextOfLatestToast())
        // A refused PIN must leave the IM service with no session at all.
        assertNull((ServiceLocator2.get(IMService2::class.java) as IMService2Impl).session)
    }
}
