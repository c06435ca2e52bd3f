/*
 * Default contract for click interactions. Every member is a no-op or returns false, so a subclass
 * overrides only what it supports.
 */
package unnamed

import android.view.View

abstract class ClickInteractionBase {

    open fun bind(config: ClickInteractionConfig?) {}

    open fun setContent(icon: IconDrawable?, content: String?, color: Int,
                        clickListener: View.OnClickListener?, rateClickListener: View.OnClickListener?) {
    }

    open val isEnabled: Boolean
        get() = false

    open val isRateEnabled: Boolean
        get() = false

    open val isVisible: Boolean
        get() = false

    open fun setClickListener(clickListener: View.OnClickListener?) {}

    open fun setRateClickListener(clickListener: View.OnClickListener?) {}

    open fun hide() {}
}
