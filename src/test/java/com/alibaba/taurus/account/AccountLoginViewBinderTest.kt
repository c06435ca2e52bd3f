/*
 * Checks the H5 pre-login page and its Next button. The page shows default texts unless the
 * account_login config holds an h5_login_payloads JSON, whose title and subTitle then replace the
 * title and content. Next reads the idp's authorize address from the h5.login.idp1 system property
 * and opens it in WebViewActivity. The address carries a code response type and a non-empty state.
 * Without that property, Next shows a no-address toast and starts nothing. The config and the
 * property are process-wide, so both are reset after each test.
 */
package com.alibaba.taurus.account

import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.login.h5.H5PreLoginFragment
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import com.alibaba.taurus.activity.LoginActivity
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LoginRouter
import unnamed.RawConfigManager

@RunWith(RobolectricTestRunner::class)
class AccountLoginViewBinderTest {
    /**
     * idp1 is the idp whose sign-in address the h5.login.idp1 property supplies in the Next tests.
     */
    private val meta = OAuth2H5RouterMeta("idp1", "a", "account_login_icon", "account_login_button",
        "account_login_title", "account_h5_login_title")

    /**
     * Runs after every test so a payload or address set by one test is not seen by the next.
     */
    @After
    fun clearConfiguredEntry() {
        RawConfigManager.getInstance().getConfig("account_login").put("h5_login_payloads", "")
        System.clearProperty("h5.login.idp1")
    }

    // The H5 pre-login page shows the H5 login entry the account_login container declares, configured or not.
    @Test
    fun h5PageBindsConfiguredEntry() {
        // A bare FragmentActivity hosts the fragment, so the page is bound without LoginActivity's
        // own logic.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists when it is looked up on the
        // next line.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, H5PreLoginFragment.newInstance(meta), "h5").commitNow()
        val first = activity.supportFragmentManager.findFragmentByTag("h5")!!.view!!
        assertEquals("Sign in", first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Log in", first.findViewById<TextView>(R.id.btn_next)!!.text.toString())
        // Without a payload, the protocol row stays hidden.
        assertEquals(View.GONE, first.findViewById<View>(R.id.ly_protocol)!!.visibility)

        // The payload is put in before the second fragment is created, so that fragment binds the
        // configured title and subtitle.
        RawConfigManager.getInstance().getConfig("account_login")
            .put("h5_login_payloads", "{\"title\":\"T\",\"subTitle\":\"S\"}")
        // A new tag keeps the lookup from finding the fragment that was replaced.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, H5PreLoginFragment.newInstance(meta), "h5b").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val second = activity.supportFragmentManager.findFragmentByTag("h5b")!!.view!!
        assertEquals("T", second.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("S", second.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        // The payload has no button text, so Next keeps its default Log in label.
        assertEquals("Log in", second.findViewById<TextView>(R.id.btn_next)!!.text.toString())
    }

    /**
     * Opens LoginActivity with the OAuth2 meta through an explicit intent and presses Next on the
     * H5 page it shows.
     */
    private fun tapNext() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra(LoginRouter.KEY_H5_ROUTE_META, meta)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.btn_next).performClick()
    }

    // Next on the H5 welcome page opens the idp's sign-in page (its address is a setting) in the web container.
    @Test
    fun nextOpensTheIdpSignInPage() {
        System.setProperty("h5.login.idp1", "http://127.0.0.1:9/idp1/authorize")
        tapNext()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = android.net.Uri.parse(page.getStringExtra(WebViewActivity.EXTRA_URL))
        // The query follows the configured address after a question mark, so the address set in
        // the property is used as given.
        assertTrue(url.toString().startsWith("http://127.0.0.1:9/idp1/authorize?"))
        assertEquals("code", url.getQueryParameter("response_type"))
        // state must be present and non-empty; its value is not fixed, so only that is checked.
        assertTrue(!url.getQueryParameter("state").isNullOrEmpty())
    }

    // harmless mistake: no sign-in address set for the idp, Next says so and opens nothing
    @Test
    fun nextWithoutSignInAddressShowsError() {
        tapNext()
        // The toast carries the localized no-address text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_h5_login_no_address), ShadowToast.getTextOfLatestToast())
        // Nothing may have been started after the toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
