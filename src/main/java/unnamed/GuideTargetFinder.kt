package unnamed

import android.view.View

/** Finds the view a guide step points at, within the screen's root view. */
interface GuideTargetFinder {
    fun findTarget(root: View): View?
}
