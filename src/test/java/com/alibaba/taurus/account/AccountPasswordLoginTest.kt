/*
 * Drives password login on the login screen against an InMemoryAccountServer that is registered as
 * the HttpService, and checks where the screen goes on an expired password and after account
 * activation. The HttpService registered before each test instance is made is kept in a field and
 * registered again after the test, so the server swap does not outlast it. The two sign-in tests
 * poll up to 50 times, draining the main looper and sleeping 100 ms between tries, about five
 * seconds at most. They wait for a session and saved account, or for a dialog message. The third
 * test sets a failure result straight on the screen's LoginViewModel and then follows the pages
 * that open.
 */
package com.alibaba.taurus.account

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.alibaba.taurus.R
import android.arch.lifecycle.ViewModelProviders
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.taurus.account.kit.login.LoginViewModel
import com.alibaba.taurus.activity.AccountActivationActivity
import com.alibaba.taurus.activity.ChangePasswordActivity
import com.alibaba.taurus.activity.LoginActivity
import org.robolectric.RuntimeEnvironment
import unnamed.LoginResult
import unnamed.LoginResultWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import unnamed.HttpService
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.InMemoryAccountServer
import unnamed.ServiceLocator2
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class AccountPasswordLoginTest {
    /**
     * Captured when JUnit creates the test instance, which happens before each test, so it holds
     * the service in place before any swap; the !! on restore fails if there was none.
     */
    private val http = ServiceLocator2.get(HttpService::class.java)

    @After
    fun restore() {
        ServiceLocator2.register(HttpService::class.java, http!!)
    }

    // The login screen's password form signs in, saves the session and binds IM.
    @Test
    fun passwordFormLogsInAndBindsIm() {
        val server = InMemoryAccountServer()
        ServiceLocator2.register(HttpService::class.java, server)
        // addAccount returns the account's numeric id, which the IM session must later carry as
        // its account id.
        val id = server.addAccount("u", "p")
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.et_account).setText("u")
        activity.findViewById<EditText>(R.id.et_password).setText("p")
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        val im = ServiceLocator2.get(IMService2::class.java) as IMService2Impl
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polling waits for both the IM binding and the saved account, since a check after
            // only one of them could fail.
            if (im.session != null && UserSession.account != null) break
            Thread.sleep(100)
        }
        assertNotNull(im.session)
        // The session's account id is the server's numeric id as a string.
        assertEquals(id.toString(), im.session!!.accountId)
        assertEquals("u", UserSession.account)
    }

    // A wrong password is refused with the server's message in the login screen's dialog.
    @Test
    fun wrongPasswordShowsServerMessage() {
        val server = InMemoryAccountServer()
        ServiceLocator2.register(HttpService::class.java, server)
        server.addAccount("u", "p")
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_account).setText("u")
        activity.findViewById<EditText>(R.id.et_password).setText("x")
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            // the loading dialog shows first: wait for the one with the server's message
            if (ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.isNotEmpty() == true) break
            Thread.sleep(100)
        }
        // The message is read from the dialog's standard android.R.id.message view.
        val message = ShadowDialog.getLatestDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals("wrong password", message.text.toString())
        // A refused password must leave the IM service with no session.
        assertNull((ServiceLocator2.get(IMService2::class.java) as IMService2Impl).session)
    }

    // An expired password (240125) opens the change-password page of the account; the first
    // start's activation page goes on to the login screen.
    @Test
    fun expiredPasswordAndActivationOpenTheirPages() {
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // ViewModelProviders.of on the activity returns the same activity-scoped LoginViewModel
        // that the screen observes.
        val viewModel = ViewModelProviders.of(login).get(LoginViewModel::class.java)
        // The account is set first, so the change-password page opened by the failure is given u.
        viewModel.account.value = "u"
        // Setting the LiveData value on the main thread reaches the resumed screen's observers
        // immediately, so the change-password start is already recorded on the next line.
        viewModel.loginResult.value = LoginResultWrapper(LoginResult.failure("240125", "expired"))
        val page = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The account text is read as the first child three layouts deep in the content view. A
        // different nesting in the change-password layout would break this lookup.
        assertEquals("u", ((page.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0) as ViewGroup).getChildAt(0).let { (it as android.widget.TextView).text.toString() })

        val app = RuntimeEnvironment.getApplication()
        // ARouter navigates by path from the application context, so the started intent is read
        // from the application's shadow.
        ARouter.getInstance().build("/account/account_activation.html").navigation(app)
        val activation = Robolectric.buildActivity(AccountActivationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Taps the first touchable Button in the activation content; first throws
        // NoSuchElementException when the page has none.
        activation.window.decorView.findViewById<ViewGroup>(android.R.id.content).touchables.first { it is Button }.performClick()
        // The activation page's own shadow records that it went on to the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activation).nextStartedActivity.component!!.className)
    }
}
