package unnamed

import android.view.View

/** A header plugin that shows a view taken from the headers the manager holds. */
interface SessionHeaderPlugin2 {
    fun bindSessionHeaderManager(sessionHeaderManager: SessionHeaderManager)

    fun getView(): View?
}
