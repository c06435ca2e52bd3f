/*
 * Hosts the login screen: it hands the login UI to LoginLauncher, then reacts to LiveData from
 * LoginViewModel. Each login result is routed by its outcome: success goes to the home page, error
 * code -50001 to device confirmation, 240125 to password change, and any other failure to an alert
 * dialog. A loading flag shows or hides a progress dialog, and keyboard callbacks resize and
 * scroll the root ScrollView. Results from the country/region picker are forwarded to the password
 * login fragment.
 */
package com.alibaba.taurus.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.dinggov.ui.BaseActionBarActivity
import com.alibaba.dinggov.ui.components.MyAlertDialog
import com.alibaba.taurus.account.kit.login.LoginViewModel
import com.alibaba.taurus.account.kit.login.PasswordLoginFragment
import com.alibaba.taurus.account.kit.login.model.RouterMeta
import com.alibaba.taurus.config.ConfigService
import unnamed.ActionBarDelegate
import unnamed.AccountFlavorExt
import unnamed.CipherUtils
import unnamed.CryptoKeyProvider
import unnamed.DensityUtils
import unnamed.KeyboardObserver
import unnamed.LoginLauncher
import unnamed.LoginResult
import unnamed.LoginResultWrapper
import unnamed.NetworkDiagnoser
import unnamed.ProgressDialogHelper
import unnamed.R
import unnamed.Router
import unnamed.ServiceLocator2
import unnamed.StatusBarHelper

@Route(path = "/account/login.html")
class LoginActivity : BaseActionBarActivity<ActionBarDelegate>() {

    companion object

    private lateinit var viewModel: LoginViewModel
    private lateinit var scrollRoot: ScrollView
    /**
     * Shown and dismissed only by the loading observer below.
     */
    private val loadingDialog = ProgressDialogHelper()

    override fun getPageName(): String {
        return "Login_cs"
    }

    override fun needActionBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this)
        super.onCreate(savedInstanceState)
        // From API 26 on, autofill is kept away from the whole view tree, password fields
        // included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        scrollRoot = findViewById<View>(R.id.sv_root) as ScrollView
        // On the first create the meta comes from the launching intent, and after recreation it
        // comes from the saved state bundle.
        val routerMeta:RouterMeta? = if (savedInstanceState==null)
            intent.getSerializableExtra("KEY_H5_ROUTE_META") as RouterMeta?
        else
            savedInstanceState.getSerializable("KEY_H5_ROUTE_META") as RouterMeta?
        viewModel.loginResult.observe(this, Observer<LoginResultWrapper?> {
            // Emissions with no wrapper or no content are ignored, so nothing is routed for them.
            if (it == null || it.content == null) {
                return@Observer
            }
            val result = it.result
            if (result.isSuccess) {
                // 跳转到首页
                Router.getInstance().build("/common/home.html")
                        .withBoolean("isLoginIn", true)
                        .navigation(this)
                // Backs out of the login page once the home page has been opened.
                onBackPressed()
            } else if ("-50001" == result.errorCode) {
                // 跳转到设备校验页面
                var loginResponse = result.content!!
                // The device confirmation page receives the access token and MFA ticket inside one
                // bundle under "EXT_BUNDLE_KEY".
                val bundle = Bundle()
                bundle.putString("access_token", loginResponse.access_token)
                bundle.putString("mfa_ticket", loginResponse.mfa_ticket)
                Router.getInstance().build("/account/rest_device_confirm.html")
                        .withBundle("EXT_BUNDLE_KEY", bundle)
                        .navigation()
            } else if ("240125" == result.errorCode) {
                // 跳转到修改密码页面
                val provider = ServiceLocator2.get(CryptoKeyProvider::class.java)
                // With no CryptoKeyProvider registered, the password typed in the view model goes
                // to the change-password page as it is.
                if (null==provider) {
                    Router.getInstance().build("/account/change_password.html")
                            .withString("old_psd", viewModel.password.value)
                            .withString("account", viewModel.account.value)
                            .navigation(this)
                }
                else {
                    val key = provider.getKey("aes_key")
                    val pwd = viewModel.password.value
                    // With a provider, the password is passed through CipherUtils.encrypt using
                    // the key the provider returns for "aes_key", and that output becomes
                    // "old_psd".
                    val encrypted = CipherUtils.encrypt(pwd, key)
                    Router.getInstance().build("/account/change_password.html")
                            .withString("old_psd", encrypted)
                            .withString("account", viewModel.account.value)
                            .navigation(this)
                }
            } else {
                val configService = ServiceLocator2.get(ConfigService::class.java)
                // The timeout dialog is used only for timeout error codes, and only if the
                // "disable_timeout_check" switch is off; when no ConfigService is registered, the
                // check stays on.
                if ((null == configService || !configService.getBoolean("app_config", "disable_timeout_check", false)) && LoginResult.isNetworkTimeout(result.errorCode)) {
                    MyAlertDialog.Builder(this)
                            .setTitle(getString(R.string.account_login_failed) as CharSequence)
                            .setMessage(getString(R.string.account_login_failed_net_timeout) as CharSequence)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setPositiveButton(getString(R.string.account_goto_check_network) as CharSequence, DialogInterface.OnClickListener { dialog, which ->
                                val diagnoser = ServiceLocator2.get(NetworkDiagnoser::class.java)
                                val configService = ServiceLocator2.get(ConfigService::class.java)
                                // The URL comes from entry 2 of the URL config and stays null if
                                // no config service is registered; the diagnoser receives it
                                // either way.
                                val diagnoseUrl = configService?.getUrlConfig()?.getUrl(2)
                                if (null != diagnoser) {
                                    diagnoser.diagnose(this, diagnoseUrl)
                                }
                                dialog.dismiss()
                            })
                            .setNegativeButton(getString(R.string.cancel) as CharSequence, CancelDismissListener.INSTANCE)
                            .create().show()
                } else {
                    // Any other failure shows the server's errorMsg, with a single confirm button
                    // that only dismisses the dialog.
                    MyAlertDialog.Builder(this)
                            .setTitle(getString(R.string.account_login_failed) as CharSequence)
                            .setMessage(it.result.errorMsg as CharSequence)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setNegativeButton(getString(R.string.confirm) as CharSequence, ConfirmDismissListener.INSTANCE)
                            .create().show()
                }
            }
        })
        viewModel.loading.observe(this, Observer<Boolean> {
            // A null value is ignored, so the dialog keeps its current state.
            if (it == null) {
                return@Observer
            }
            if (it) {
                loadingDialog.show(this, null)
            } else {
                loadingDialog.dismiss()
            }
        })
        KeyboardObserver.observe(this, object : KeyboardObserver.Listener {
            override fun onKeyboardShown(navHeight: Int, keyboardHeight: Int) {
                // The ScrollView height is set to the keyboardHeight value passed in, so the form
                // can scroll within it.
                scrollRoot.layoutParams.height = keyboardHeight
                scrollRoot.requestLayout()
                // The 150 ms delay lets the new height be laid out before scrolling. For example,
                // a 1500 px container with an 800 px keyboard and 94 dp equal to 282 px (density
                // 3) scrolls by 418 px. A result of zero or less means no scroll.
                scrollRoot.postDelayed({
                    if (null == findViewById<View>(R.id.ll_container)) {
                        return@postDelayed
                    }
                    val contentView = findViewById<View>(R.id.ll_container)
                    var scroll = contentView.height - keyboardHeight - DensityUtils.dpToPx(this@LoginActivity, 94f)
                    if (scroll > 0) {
                        scrollRoot.smoothScrollBy(0, scroll)
                    }
                }, 150)
            }

            override fun onKeyboardHidden(navHeight: Int, keyboardHeight: Int) {
                // The height is set from the keyboardHeight value that the hide callback reports.
                scrollRoot.layoutParams.height = keyboardHeight
                scrollRoot.requestLayout()
            }
        })

        // Without route meta, the intent extras are passed on, or an empty bundle if the intent
        // has none.
        if (null==routerMeta) {
            LoginLauncher.launch(this, intent.extras ?: Bundle())
        }
        else {
            // The meta is written back into the intent, so the extras handed to LoginLauncher
            // carry it.
            intent.putExtra("KEY_H5_ROUTE_META", routerMeta)
            LoginLauncher.launch(this, intent.extras ?: Bundle().apply {
                putSerializable("KEY_H5_ROUTE_META", routerMeta)
            })
        }
    }

    override fun getLayoutId(): Int {
        val loginFacade = AccountFlavorExt.loginFacade
        val loginLayoutId = loginFacade.layoutId
        // A layout id of -1 from the login facade means the default login layout is used.
        return if (loginLayoutId == -1) R.layout.activity_login else loginLayoutId
    }

    /** The country/region picker that the login form starts answers here; the form takes it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment is found under that tag, the result is dropped.
        supportFragmentManager.findFragmentByTag(PasswordLoginFragment.TAG)?.onActivityResult(requestCode, resultCode, data)
    }

}
