/*
 * Builds the bar entirely in code as a horizontal row holding cancel, a weighted empty Space, then
 * confirm. Both button clicks go to a single ActionListener that is set later. While no listener
 * is set, or after it is set to null, clicks do nothing.
 */
package com.alibaba.taurus.uikit.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import unnamed.R

/** Top bar of an action sheet: a cancel button on the left and a confirm button on the right. */
class TaurusActionSheetToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ActionListener {
        fun onCancel()

        fun onConfirm()
    }

    private var actionListener: ActionListener? = null

    val cancelButton = Button(context)

    val confirmButton = Button(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Both labels come from string resources, so they follow the app's locale.
        cancelButton.setText(R.string.multi_select_cancel)
        confirmButton.setText(R.string.multi_select_confirm)
        cancelButton.setOnClickListener { actionListener?.onCancel() }
        confirmButton.setOnClickListener { actionListener?.onConfirm() }
        addView(cancelButton)
        // Width 0 with weight 1 gives the spacer all leftover width, which pushes confirm to the
        // right end. The order of the three addView calls fixes cancel on the left.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(confirmButton)
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }
}
