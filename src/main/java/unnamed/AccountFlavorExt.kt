package unnamed

/** What this app flavour changes in the account screens. */
object AccountFlavorExt {
    val loginFacade: LoginFacade = LoginFacade()

    /** The login screen's look: layoutId -1 keeps the default layout. */
    class LoginFacade(val layoutId: Int = -1)
}
