package unnamed

import android.graphics.drawable.Drawable

/** An H5 login method of the login container's "login_h5" slot, with what its entry shows. */
abstract class Validator {
    abstract val loginItem: LoginItem

    abstract val isAvailable: Boolean

    class LoginItem {
        var title: String? = null
        var subTitle: String? = null
        var loginBtnTitle: String? = null
        var icon: Drawable? = null
        var idp: String? = null
    }
}
