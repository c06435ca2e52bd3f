package com.alibaba.taurus.user.kit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/** A page's title bar: its back and menu items are its children. */
class TaurusToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setThemeColor(color: Int) {
        setBackgroundColor(color)
    }
}
