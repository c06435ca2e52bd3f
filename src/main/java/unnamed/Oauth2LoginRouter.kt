/*
 * Deprecated route that hands login to the EpTaurusOauth2Login service from Environment. The route
 * is available only while that service is registered.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.alibaba.taurus.account.kit.login.oauth2.Oauth2LoginMeta

@Deprecated(message = "参考CUSTOM类型的登录方式")
class Oauth2LoginRouter(meta: Oauth2LoginMeta) : LoginRouter<Oauth2LoginMeta>(meta) {
    companion object {}

    override val isAvailable: Boolean
        get() = Environment.getInstance().getService(EpTaurusOauth2Login::class.java) != null

    override fun start(context: Context, params: Bundle, flags: Int) {
        // When isAvailable is false the lookup returns null and this cast throws. The params and
        // flags arguments are not used.
        val login = Environment.getInstance().getService(EpTaurusOauth2Login::class.java) as EpTaurusOauth2Login
        login.login(context, object : LoginCallback {

        })
    }
}
