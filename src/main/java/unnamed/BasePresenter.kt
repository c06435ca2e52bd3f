package unnamed

/**
 * Base of a screen's presenter: the type argument of BaseActionBarActivity.
 */
interface BasePresenter
