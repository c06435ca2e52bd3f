/*
 * SAML2 H5 login route that opens Saml2H5PreLoginActivity through ActivityRouter and is always
 * available.
 */
package unnamed

import android.app.Activity

import com.alibaba.taurus.account.kit.login.h5.saml2.Saml2H5PreLoginActivity
import com.alibaba.taurus.account.kit.login.model.Saml2H5RouterMeta

class Saml2H5Router(meta: Saml2H5RouterMeta) : ActivityRouter<Saml2H5RouterMeta>(meta) {
    override val activityClass: Class<out Activity>
        get() = Saml2H5PreLoginActivity::class.java

    override val isAvailable: Boolean
        get() = true
}
