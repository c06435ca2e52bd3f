package unnamed

import android.content.Context
import android.os.Bundle

/** Opens the login screen (route "/account/login.html"). */
open class LoginNavigator {

    fun navigate(context: Context, extras: Bundle, flags: Int) {
        Router.getInstance().build(LOGIN_PATH).with(extras).withFlags(flags).navigation(context)
    }

    fun navigateToLogin(context: Context) {
        navigate(context, Bundle(), 0)
    }

    fun navigateToLoginWithExtras(context: Context, extras: Bundle, flags: Int) {
        navigate(context, extras, flags)
    }

    companion object {
        const val LOGIN_PATH = "/account/login.html"
    }
}
