package unnamed

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.alibaba.taurus.account.kit.login.PasswordLoginFragment
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import com.alibaba.taurus.account.kit.login.model.RouterMeta

/**
 * Puts the login form into the login screen's R.id.root: the H5 pre-login page of an H5 route meta
 * passed under KEY_H5_ROUTE_META, else the account and password form.
 */
object LoginLauncher {
    fun launch(activity: FragmentActivity, extras: Bundle) {
        val meta = extras.getSerializable(LoginRouter.KEY_H5_ROUTE_META) as RouterMeta?
        if (meta is OAuth2H5RouterMeta) {
            H5LoginRouter(meta).start(activity, extras, 0)
            return
        }
        val fragment = PasswordLoginFragment()
        fragment.arguments = extras
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root, fragment, PasswordLoginFragment.TAG)
            .commit()
    }
}
