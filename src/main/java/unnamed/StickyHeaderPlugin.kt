package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * A header kept stuck at the top or bottom of the conversation list. Implementations give either
 * getView/reattach or getRootView/reattachToParent; each pair hands on to the other.
 */
interface StickyHeaderPlugin {
    fun attach(activity: Activity, parent: ViewGroup)

    fun release()

    fun getView(): View = getRootView()

    fun getRootView(): View = getView()

    /** Puts the view back as the last child of the parent given to attach. */
    fun reattach() {
        reattachToParent()
    }

    fun reattachToParent() {
        reattach()
    }
}
