/*
 * Opens the login route through Router, with caller-supplied extras and intent flags or with a
 * login type name. The instance methods all go through navigate, while the companion builds its
 * requests directly and can first check that an activity of this app answers the route.
 */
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
        const val KEY_LOGIN_TYPE = "login_type"

        /** Opens the login screen on the login method of [type]. */
        @JvmStatic
        fun start(activity: android.support.v4.app.FragmentActivity, type: com.alibaba.taurus.account.kit.login.model.LoginType) {
            // The login type is sent as its enum constant name under KEY_LOGIN_TYPE, with no other
            // extras or flags.
            Router.getInstance().build(LOGIN_PATH).withString(KEY_LOGIN_TYPE, type.name).navigation(activity)
        }

        /** True when this app has a login screen to open. */
        @JvmStatic
        fun isAvailable(): Boolean {
            val context = AppContextHolder.getContext()
            val intent = android.content.Intent(Router.ACTION_ROUTE, android.net.Uri.parse("route://app$LOGIN_PATH"))
                .setPackage(context.packageName)
            // Restricting the intent to this package means only this app's own activities count,
            // so an empty result means nothing here handles the route.
            return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
        }
    }
}
