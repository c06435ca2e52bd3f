/*
 * Draws an icon-font glyph centred over a background drawable. setBg sets the shape from a
 * resource, and setIcon sets the glyph and its colour together.
 */
package com.alibaba.taurus.user.kit.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.alibaba.dinggov.ui.widget.IconFontImageView

/** An icon-font glyph on a background shape. */
class ComplexIconFont @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    IconFontImageView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun setBg(resId: Int) {
        setBackgroundResource(resId)
    }

    fun setIcon(icon: String?, color: Int) {
        setIconFont(icon)
        setTextColor(color)
    }
}
