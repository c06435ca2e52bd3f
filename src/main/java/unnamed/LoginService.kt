package unnamed

/** Whether a user is signed in (registered in ServiceLocator2 by the Application). */
open class LoginService {
    open fun isLoggedIn(): Boolean = LoginManager.getInstance().isLogin()

    fun isLogin(): Boolean = isLoggedIn()
}
