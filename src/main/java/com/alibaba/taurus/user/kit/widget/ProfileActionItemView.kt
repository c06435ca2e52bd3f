/*
 * Builds a vertical button from two text views, an icon-font glyph above a title, both centred,
 * with sizes and colours fixed in code.
 */
package com.alibaba.taurus.user.kit.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A bottom button of the profile (call, message, add contact): an icon-font glyph over its title. */
class ProfileActionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = TextView(context)
    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        iconView.setTextColor(Color.parseColor("#3296FA"))
        iconView.gravity = Gravity.CENTER
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        titleView.setTextColor(Color.parseColor("#171A1D"))
        titleView.gravity = Gravity.CENTER
        // The order of addView puts the glyph above the title.
        addView(iconView)
        addView(titleView)
    }

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        // A disabled button stays visible but is dimmed to 40% opacity.
        alpha = if (enable) 1f else 0.4f
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * Returns the title view's current text, which is whatever setTitle last set.
     */
    fun getTitle(): CharSequence = titleView.text

    fun setIconFont(iconFont: String) {
        iconView.text = iconFont
    }
}
