/*
 * Serves as the base for each navigator processor. Subclasses supply an optional fragment and a
 * prepare step, and push badge counts through badgeCallback, which stays null until a caller sets
 * it. By default attach just calls prepare, and getTabTitle returns 0.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment

abstract class NavigatorProcessor(open val model: NavigatorProcessorModel) {
    val id: String
        get() = model.id

    /**
     * default :  0
     */
    open fun getTabTitle(): Int {
        return 0
    }

    abstract fun createFragment(): Fragment?

    open fun release() {

    }

    abstract fun prepare(context: Context)

    open fun attach(context: Context) {
        prepare(context)
    }

    var badgeCallback: BadgeCallback? = null

    interface BadgeCallback {
        fun onBadgeChanged(count: Int)
    }
}
