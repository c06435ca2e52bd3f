package com.alibaba.taurus.cdocuments.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.MenuItem3

/** The preview's bottom bar: up to three menu buttons and the download progress. */
class BottomMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Runs when a menu button is clicked. */
    var onMenuClick: ((MenuItem3) -> Unit)? = null

    private val progressText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(progressText)
    }

    /** Shows [menu] as the button at [pos] (0..2), replacing what was there. */
    fun onMenuItemShown(pos: Int, menu: MenuItem3) {
        val button = findViewWithTag<TextView>("menu_$pos") ?: TextView(context).also {
            it.tag = "menu_$pos"
            it.setPadding(24, 16, 24, 16)
            addView(it, childCount - 1)
        }
        button.text = menu.menuName
        button.setOnClickListener { onMenuClick?.invoke(menu) }
    }

    fun onProgress(total: Long, current: Long) {
        progressText.text = if (total > 0) "${current * 100 / total}%" else ""
    }

    fun onMenuItemSelected(menuId: Long, menu: MenuItem3) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = child is TextView && child.text == menu.menuName && menu.menuId.toLong() == menuId
        }
    }

    fun onPrepare() {
        progressText.text = ""
    }
}
