/*
 * Stores one listener of each ListenerRegistry kind. Each set call replaces the earlier listener,
 * and passing null clears it. Subclasses read the stored click, drag, scroll and state listeners
 * through getters when they dispatch events, so they must null-check the result.
 */
package unnamed

abstract class ListenerHolder : ListenerRegistry {
    private var clickListener: ListenerRegistry.ClickListener? = null
    private var showListener: ListenerRegistry.ShowListener? = null
    private var dragListener: ListenerRegistry.DragListener? = null
    private var scrollListener: ListenerRegistry.ScrollListener? = null
    private var stateListener: ListenerRegistry.StateListener? = null
    private var touchListener: ListenerRegistry.TouchListener? = null

    /**
     * Each getter returns null until its matching setter has been given a listener.
     */
    fun getClickListener(): ListenerRegistry.ClickListener?
        = clickListener

    fun getDragListener(): ListenerRegistry.DragListener?
        = dragListener

    fun getScrollListener(): ListenerRegistry.ScrollListener?
        = scrollListener

    fun getStateListener(): ListenerRegistry.StateListener?
        = stateListener

    override fun setShowListener(listener: ListenerRegistry.ShowListener?) {
        this.showListener = listener
    }

    override fun setClickListener(listener: ListenerRegistry.ClickListener?) {
        this.clickListener = listener
    }

    override fun setTouchListener(listener: ListenerRegistry.TouchListener?) {
        this.touchListener = listener
    }

    override fun setDragListener(listener: ListenerRegistry.DragListener?) {
        this.dragListener = listener
    }

    override fun setScrollListener(listener: ListenerRegistry.ScrollListener?) {
        this.scrollListener = listener
    }

    override fun setStateListener(listener: ListenerRegistry.StateListener?) {
        this.stateListener = listener
    }
}
