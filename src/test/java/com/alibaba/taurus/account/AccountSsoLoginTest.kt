package com.alibaba.taurus.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.view.View
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.web.core.WebViewActivity
import org.robolectric.RuntimeEnvironment
import unnamed.LoginRouter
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
import unnamed.AuthCodeLoginSource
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

    /** Next on the H5 login page opens the idp's sign-in page with the state that its redirect brings back. */
    private fun sentState(): String {
        System.setProperty("h5.login.idp1", "http://127.0.0.1:9/idp1/authorize")
        val meta = OAuth2H5RouterMeta("idp1", "a", "account_login_icon", "account_login_button", "account_login_title", "account_h5_login_title")
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra(LoginRouter.KEY_H5_ROUTE_META, meta)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.btn_next).performClick()
        System.clearProperty("h5.login.idp1")
        return Uri.parse(shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL)).getQueryParameter("state")!!
    }

    // An OAuth2 redirect into the login screen exchanges its code, signs in and opens home.
    @Test
    fun oauth2RedirectSignsInAndOpensHome() {
        val id = server.addAccount("sso", "pw")
        val state = sentState()
        server.issueAuthCode("c", state, "sso")
        val activity = openLogin("code" to "c", "state" to state)
        assertEquals(id.toString(), signedInAccount())
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("isLoginIn", false))
    }

    // A code the server did not issue (or already used) is refused with the server's message.
    @Test
    fun oauth2RedirectWithUnknownCodeShowsServerError() {
        openLogin("code" to "forged", "state" to sentState())
        assertEquals("invalid auth code", dialogMessage())
    }

    // A redirect whose state the H5 login page did not send, or that was used once already, is refused before any request.
    @Test
    fun oauth2RedirectWithForeignOrUsedStateIsRefused() {
        server.addAccount("sso", "pw")
        server.issueAuthCode("c", "s", "sso")
        sentState()
        openLogin("code" to "c", "state" to "s")
        val refused = RuntimeEnvironment.getApplication().getString(R.string.response_tip_error_default)
        assertEquals(refused, dialogMessage())
        val state = sentState()
        server.issueAuthCode("c2", state, "sso")
        fun redirect() = AuthCodeLoginSource(Intent().putExtra("code", "c2").putExtra("state", state)).toLoginObservable().blockingFirst()
        assertTrue(redirect().isSuccess)
        assertEquals(refused, redirect().errorMsg)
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
