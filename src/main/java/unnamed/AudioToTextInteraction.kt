/*
 * Drives a tip-and-rate strip for audio-to-text inside the layout that LayoutClickInteraction
 * provides. bindViews looks up the tip, divider and rate views. Each setter first calls
 * initLayout(layoutId) while its view is still unbound, then stops unless isEnabled. Otherwise it
 * calls show before attaching listeners or content. show reveals the interaction layout and tip,
 * and sets the rate parts from isRateEnabled.
 */
package unnamed

import android.view.View
import android.widget.TextView

/**
 * 音频转文字交互
 */
class AudioToTextInteraction : LayoutClickInteraction() {
    // 内容
    private var tipText: TextView? = null
    // 分割线
    private var divider: View? = null
    private var rateText: TextView? = null

    init {
        layoutId = R.id.layout_click_interaction
    }

    override fun bindViews(clickInteractionLayout: View) {
        super.bindViews(clickInteractionLayout)
        tipText = clickInteractionLayout.findViewById(R.id.chatting_auto_audio_to_text_tip_tv)
        divider = clickInteractionLayout.findViewById(R.id.divider_audio_to_text_action)
        rateText = clickInteractionLayout.findViewById(R.id.chatting_auto_audio_to_text_rate_tv)
    }

    /**
     * Visibility is judged by the tip view alone, so this reads false while the views are unbound.
     */
    override val isVisible: Boolean
        get() = tipText?.visibility == View.VISIBLE

    override fun hide() {
        if (!isEnabled) {
            return
        }

        tipText?.visibility = View.GONE
        divider?.visibility = View.GONE
        rateText?.visibility = View.GONE
        // With rating enabled, only the rate layout is hidden and the interaction layout keeps its
        // state. Without rating, the whole interaction layout is hidden.
        if (isRateEnabled) {
            rateLayout?.visibility = View.GONE
        } else {
            interactionLayout?.visibility = View.GONE
        }
    }

    override fun setClickListener(clickListener: View.OnClickListener?) {
        if (tipText == null) {
            initLayout(layoutId)
        }
        if (!isEnabled) {
            return
        }

        show()
        tipText?.setOnClickListener(clickListener)
    }

    override fun setRateClickListener(listener: View.OnClickListener?) {
        if (rateText == null) {
            initLayout(layoutId)
        }
        if (!isEnabled) {
            return
        }

        show()
        rateText?.setOnClickListener(listener)
    }

    private fun show() {
        if (!isEnabled) {
            return
        }

        interactionLayout?.visibility = View.VISIBLE
        tipText?.visibility = View.VISIBLE
        // The rate entry and its divider show only with rating enabled (a rate layout bound).
        val rate = if (isRateEnabled) View.VISIBLE else View.GONE
        divider?.visibility = rate
        rateText?.visibility = rate
        rateLayout?.visibility = rate
    }

    override fun setContent(icon: IconDrawable?, content: String?, color: Int, clickListener: View.OnClickListener?, rateClickListener: View.OnClickListener?) {
        if (tipText == null) {
            initLayout(layoutId)
        }
        if (!isEnabled) {
            return
        }

        show()
        // The icon is drawn left of the text at its intrinsic size, and a null icon clears that
        // slot.
        tipText?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        tipText?.text = content
        // A color of 0 means none was given, so the common link color is used. Any other value is
        // applied as is.
        if (color != 0) {
            tipText?.setTextColor(color)
        } else {
            tipText?.setTextColor(AppContextProvider.getColor(R.color.ui_common_link_color))
        }
        tipText?.setOnClickListener(clickListener)
        rateText?.setOnClickListener(rateClickListener)
    }
}
