package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One header above the conversation list. The manager inflates [getLayoutId] into [rootView]
 * and then calls [setUp], which fills it.
 */
abstract class HeaderItem {
    lateinit var rootView: View
        private set

    /** The view the list shows for this header (its inflated root). */
    val containerView: View
        get() = rootView

    val isCreated: Boolean
        get() = this::rootView.isInitialized

    abstract fun getHolderState(): SessionHeaderState

    abstract fun getLayoutId(): Int

    abstract fun setUp()

    abstract fun tearDown()

    open fun onPause() {
    }

    /** Inflates the layout under [parent] (not attached) and sets the header up. */
    fun create(parent: ViewGroup): View {
        rootView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        setUp()
        return rootView
    }
}
