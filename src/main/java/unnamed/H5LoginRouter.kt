/*
 * Shows the H5 pre-login page as a fragment for an OAuth2 H5 meta, unless config blocks that
 * meta's idp.
 */
package unnamed

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.alibaba.taurus.account.kit.login.h5.H5PreLoginFragment
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import com.alibaba.taurus.config.ConfigService

class H5LoginRouter(meta: OAuth2H5RouterMeta) : FragmentRouter<OAuth2H5RouterMeta>(meta) {


    override val fragmentTag: String
        get() = H5PreLoginFragment::class.java.simpleName

    override fun createFragment(context: FragmentActivity): Fragment {
        // Reuses a fragment already attached under the same tag, so a second start does not add a
        // duplicate. A reused fragment keeps the meta it was created with.
        var fragment: Fragment? = context.supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            fragment = H5PreLoginFragment.newInstance(meta)
        }
        return fragment
    }

    override val isAvailable: Boolean
        get() {
            val configService = ServiceLocator2.get(
                ConfigService::class.java
            )
            val denyIdps = configService?.getString(
                "app_config", "disable_h5_login_idps", ""
            ) ?: ""
            // The setting is a comma list; spaces are removed and full-width commas become ASCII
            // commas. Example: "a， b" gives ["a","b"], so idp "b" is unavailable. An empty setting
            // gives [""], which blocks only an empty idp.
            val denyIdpList = denyIdps.replace(" ", "").replace("，", ",").split(",")
            return !denyIdpList.contains(meta.idp)
        }

    companion object
}
