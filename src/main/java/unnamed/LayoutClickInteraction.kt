package unnamed

import android.view.View
import android.view.ViewStub

/** A click interaction shown in a layout of the message row: found (or inflated from its stub) on first use. */
abstract class LayoutClickInteraction : ClickInteractionBase() {
    protected var layoutId: Int = 0
    protected var interactionLayout: View? = null
    protected var rateLayout: View? = null
    private var config: ClickInteractionConfig? = null

    override fun bind(config: ClickInteractionConfig?) {
        this.config = config
    }

    override val isEnabled: Boolean
        get() = config?.enabled == true

    override val isRateEnabled: Boolean
        get() = rateLayout != null

    /** Finds the layout of the given id in the row (inflating a stub) and binds its views. */
    protected fun initLayout(id: Int) {
        val root = config?.view ?: return
        var layout: View? = if (root.id == id) root else root.findViewById(id)
        if (layout is ViewStub) {
            layout = layout.inflate()
        }
        if (layout != null) {
            interactionLayout = layout
            bindViews(layout)
        }
    }

    open fun bindViews(clickInteractionLayout: View) {
    }
}
