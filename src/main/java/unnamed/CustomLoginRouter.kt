/*
 * Routes to a custom login extension. Both members search the custom logins resolved by this
 * router's LoginContainer for the first one whose login-info identifier equals
 * meta.loginIdentifier.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.alibaba.android.dingtalk.openapi.account.extensionpoint.EpCustomLogin
import com.alibaba.taurus.account.kit.login.custom.CustomLoginCallback
import com.alibaba.taurus.account.kit.login.custom.CustomRouterMeta

class CustomLoginRouter(meta: CustomRouterMeta) : LoginRouter<CustomRouterMeta>(meta) {

    private val loginContainer: LoginContainer = LoginContainer()

    override val isAvailable: Boolean get() {
        // Returns true only if such an extension exists and reports itself enabled; a null list or
        // no match gives false.
        return loginContainer.getCustomLogins()?.firstOrNull { it.getLoginInfo().identifier == meta.loginIdentifier }?.isEnabled() ?: false
    }

    override fun start(context: Context, params: Bundle, requestCode: Int) {
        // Does nothing when no extension matches. params and requestCode are unused, and the
        // outcome arrives through a CustomLoginCallback built from meta.
        loginContainer.getCustomLogins()?.firstOrNull { it.getLoginInfo().identifier == meta.loginIdentifier }
            ?.login(context, CustomLoginCallback(meta))
    }

}
