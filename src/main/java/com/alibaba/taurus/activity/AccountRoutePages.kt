package com.alibaba.taurus.activity

import android.os.Bundle
import android.widget.EditText
import com.alibaba.taurus.R
import unnamed.LoginNavigator
import unnamed.ServiceLocator2

/** "/account/account_activation.html": a first start activates the account, then goes on to the login screen. */
class AccountActivationActivity : RoutePageActivity() {
    override val pageTitle = R.string.account_activation_title

    override fun fillPage(extras: Bundle) {
        addText(getString(R.string.account_activation_content))
        addButton(R.string.account_login_next) {
            ServiceLocator2.get(LoginNavigator::class.java)?.navigateToLogin(this)
            finish()
        }
    }
}

/** "/account/change_password.html": the account whose password expired (extras "account", "old_psd") sets a new one. */
class ChangePasswordActivity : RoutePageActivity() {
    override val pageTitle = R.string.account_change_password_title

    override fun fillPage(extras: Bundle) {
        addText(extras.getString("account"))
        content.addView(EditText(this).apply { setHint(R.string.account_new_password_hint) })
        addButton(R.string.confirm) { finish() }
    }
}

/** "/account/rest_device_confirm.html": a sign-in from a new device (EXT_BUNDLE_KEY: access_token, mfa_ticket) is confirmed. */
class DeviceConfirmActivity : RoutePageActivity() {
    override val pageTitle = R.string.account_device_confirm_title

    override fun fillPage(extras: Bundle) {
        val ticket = extras.getBundle("EXT_BUNDLE_KEY")?.getString("mfa_ticket")
        addText(getString(if (ticket.isNullOrEmpty()) R.string.response_tip_error_default else R.string.account_device_confirm_content))
        addButton(R.string.confirm) { finish() }
    }
}
