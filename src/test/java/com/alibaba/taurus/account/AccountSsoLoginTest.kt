package com.alibaba.taurus.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.alibaba.dinggov.bundle.account.model.LoginResponse
import unnamed.AccountService
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.InMemoryAccountServer
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class AccountSsoLoginTest {
    private val server = ServiceLocator2.get(InMemoryAccountServer::class.java)!!

    private fun openLogin(vararg extras: Pair<String, String>): Activity {
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun signedInAccount(): String? {
        val im = ServiceLocator2.get(IMService2::class.java) as IMService2Impl
        await { im.session != null }
        return im.session?.accountId
    }

    private fun dialogMessage(): String? {
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        await { message() != null }
        return message()
    }

    // An OAuth2 redirect into the login screen exchanges its code, signs in and opens home.
    @Test
    fun oauth2RedirectSignsInAndOpensHome() {
        val id = server.addAccount("sso", "pw")
        server.issueAuthCode("c", "s", "sso")
        val activity = openLogin("code" to "c", "state" to "s")
        assertEquals(id.toString(), signedInAccount())
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("isLoginIn", false))
    }

    // A code the server did not issue (or already used) is refused with the server's message.
    @Test
    fun oauth2RedirectWithUnknownCodeShowsServerError() {
        openLogin("code" to "forged", "state" to "s")
        assertEquals("invalid auth code", dialogMessage())
    }

    // A SAML return into the login screen signs in with the asserted account.
    @Test
    fun samlReturnSignsIn() {
        val id = server.addAccount("saml-user", "pw")
        server.issueSamlResponse("S", "saml-user")
        openLogin("samlResponse" to "S", "relayState" to "R")
        assertEquals(id.toString(), signedInAccount())
    }

    // An assertion the server does not know is refused.
    @Test
    fun samlReturnWithUnknownAssertionShowsServerError() {
        openLogin("samlResponse" to "forged", "relayState" to "R")
        assertEquals("invalid SAML response", dialogMessage())
    }

    // A single sign-on handed to the login screen logs in through the account service.
    @Test
    fun oauth2SingleSignOnSignsIn() {
        ServiceLocator2.get(AccountService::class.java)!!.issueCode("c", "i", "code1", LoginResponse().apply { account_id = 7 })
        openLogin("protocol" to "OAuth2", "clientId" to "c", "idp" to "i", "authCode" to "code1")
        assertEquals("7", signedInAccount())
    }
}
