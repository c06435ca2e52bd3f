package unnamed

/** Presenter of a screen that only shows an action bar and its content. */
open class ActionBarPresenter : ContractPresenter
