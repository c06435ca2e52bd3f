/*
 * LinearLayout that caps its measured width: onMeasure rebuilds the width spec, replacing its size
 * with ImageMath.min of the parent's size and the chat_item_max_width dimension, and passes the
 * height spec on unchanged.
 */
package com.alibaba.android.dingtalkim.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import unnamed.AppContextProvider
import unnamed.ImageMath
import unnamed.ResourceIds

class ChatItemMaxWidthLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                ImageMath.min(
                    View.MeasureSpec.getSize(widthMeasureSpec),
                    AppContextProvider.getDimen(ResourceIds.dimen.chat_item_max_width)
                ),
                View.MeasureSpec.getMode(widthMeasureSpec)
            ),
            heightMeasureSpec
        )
    }
}
