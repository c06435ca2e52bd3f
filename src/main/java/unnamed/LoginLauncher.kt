package unnamed

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.account.kit.login.LoginViewModel
import com.alibaba.taurus.account.kit.login.PasswordLoginFragment
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import com.alibaba.taurus.account.kit.login.model.RouterMeta
import com.alibaba.taurus.account.kit.login.model.Saml2H5RouterMeta
import com.alibaba.taurus.account.kit.login.model.FaceRouterMeta
import com.alibaba.taurus.account.kit.login.model.LoginType
import com.alibaba.taurus.account.kit.login.custom.CustomRouterMeta
import io.reactivex.Observable

/**
 * Puts the login form into the login screen's R.id.root: the H5 pre-login page of an H5 route meta
 * passed under KEY_H5_ROUTE_META, else the account and password form, with the screen of a SAML2,
 * face or custom login meta (or of the login_type extra) opened over it. An OAuth2 redirect (extras "code" and "state"), an
 * OAuth2 single sign-on (protocol, clientId, idp, authCode) or a SAML return (extra "samlResponse")
 * finishes its sign-in on this screen.
 */
object LoginLauncher {
    fun launch(activity: FragmentActivity, extras: Bundle) {
        // Without a route meta, the login method that LoginNavigator.start named (login_type): face
        // login opens its screen; the others (H5 "more login methods" included) show the form.
        val meta = extras.getSerializable(LoginRouter.KEY_H5_ROUTE_META) as RouterMeta?
            ?: if (extras.getString(LoginNavigator.KEY_LOGIN_TYPE) == LoginType.FACE.name) FaceRouterMeta() else null
        if (meta is OAuth2H5RouterMeta) {
            H5LoginRouter(meta).start(activity, extras, 0)
            return
        }
        // The other login methods open their own screens (when available) over the password form.
        val router = when (meta) {
            is Saml2H5RouterMeta -> Saml2H5Router(meta)
            is FaceRouterMeta -> FaceLoginRouter(meta)
            is CustomRouterMeta -> CustomLoginRouter(meta)
            else -> null
        }
        if (router != null && router.isAvailable) {
            router.start(activity, Bundle(extras), 0)
        }
        val fragment = PasswordLoginFragment()
        fragment.arguments = extras
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root, fragment, PasswordLoginFragment.TAG)
            .commit()
        val redirect = Intent().putExtras(extras)
        when {
            extras.containsKey("samlResponse") -> finishSsoLogin(activity, SamlLoginAction(redirect).login())
            extras.containsKey("code") -> finishSsoLogin(activity, AuthCodeLoginSource(redirect).toLoginObservable())
            extras.containsKey("authCode") -> finishSsoLogin(activity, OAuth2LoginFlow(
                listOf("protocol", "clientId", "idp", "authCode").associateWith { extras.getString(it) ?: "" }).toLoginObservable())
        }
    }

    /** Runs an SSO answer through the login handlers; the screen shows the result as for a password login. */
    private fun finishSsoLogin(activity: FragmentActivity, source: Observable<LoginResult>) {
        val viewModel = ViewModelProviders.of(activity).get(LoginViewModel::class.java)
        viewModel.loading.value = true
        source.flatMap { DSecretLoginHandler().handle(it) }
            .flatMap { DefaultLoginHandler().handle(it) }
            .subscribeOn(ExecutorSchedulers.from(ThreadPool.getInstance().getExecutor()))
            .observeOn(Schedulers.mainThread())
            .subscribe(object : LoginResultObserver() {
                override fun handleResult(model: LoginResult) {
                    super.handleResult(model)
                    viewModel.loginResult.value = LoginResultWrapper(model)
                    viewModel.loading.value = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    viewModel.loginResult.value = LoginResultWrapper(
                        LoginResult.failure("-1", AppContextHolder.getApp().getString(R.string.error_unknown)))
                    viewModel.loading.value = false
                }
            })
    }
}
