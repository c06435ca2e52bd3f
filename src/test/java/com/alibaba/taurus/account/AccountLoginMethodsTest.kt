/*
 * Opens the login screen with a router meta attached as a serializable extra and checks which
 * sign-in screen it starts during setup. A SAML2 meta leads straight to the pre-login page with
 * the same meta passed on. A face meta, with no face bound, starts nothing.
 */
package com.alibaba.taurus.account

import android.content.Intent
import android.net.Uri
import com.alibaba.taurus.account.kit.login.h5.saml2.Saml2H5PreLoginActivity
import com.alibaba.taurus.account.kit.login.model.FaceRouterMeta
import com.alibaba.taurus.account.kit.login.model.RouterMeta
import com.alibaba.taurus.account.kit.login.model.Saml2H5RouterMeta
import com.alibaba.taurus.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LoginRouter

@RunWith(RobolectricTestRunner::class)
class AccountLoginMethodsTest {

    /**
     * The main looper is not drained here, so any start the caller sees must happen within setup()
     * itself.
     */
    private fun openLogin(meta: RouterMeta): LoginActivity {
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
            .putExtra(LoginRouter.KEY_H5_ROUTE_META, meta)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    // The login screen opens the SAML2 pre-login page of its meta; face login without a bound
    // face is not offered, so nothing opens.
    @Test
    fun loginScreenOpensAvailableMethodScreens() {
        val meta = Saml2H5RouterMeta("idp", "a", "i", "t", "wt", "wc")
        // The activity's own shadow records the intent the login screen started.
        val saml = shadowOf(openLogin(meta)).nextStartedActivity
        assertEquals(Saml2H5PreLoginActivity::class.java.name, saml.component!!.className)
        assertEquals(meta, saml.getSerializableExtra(LoginRouter.KEY_H5_ROUTE_META))

        // A null next intent means the face method was not offered and no screen opened.
        assertNull(shadowOf(openLogin(FaceRouterMeta())).nextStartedActivity)
    }
}
