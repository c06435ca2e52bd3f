package unnamed

import android.graphics.drawable.Drawable

/**
 * A login method offered on the login screen: what its entry shows (loginItem) and whether it can
 * be used now.
 */
abstract class Validator {
    abstract val loginItem: LoginItem

    abstract val isAvailable: Boolean

    open fun isValid(): Boolean = isAvailable

    class LoginItem {
        var title: String = ""
        var subTitle: String = ""
        var loginBtnTitle: String = ""
        var icon: Drawable? = null
        var idp: String = ""
    }
}
