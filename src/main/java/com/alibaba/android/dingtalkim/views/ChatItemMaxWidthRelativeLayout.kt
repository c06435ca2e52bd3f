/*
 * RelativeLayout that caps its measured width: onMeasure takes ImageMath.min of the parent's width
 * size and the chat_item_max_width dimension and passes the height spec on unchanged.
 */
package com.alibaba.android.dingtalkim.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import unnamed.AppContextProvider
import unnamed.ImageMath
import unnamed.ResourceIds

class ChatItemMaxWidthRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                ImageMath.min(
                    View.MeasureSpec.getSize(widthMeasureSpec),
                    AppContextProvider.getDimen(ResourceIds.dimen.chat_item_max_width)
                ),
                View.MeasureSpec.AT_MOST
            ),
            heightMeasureSpec
        )
    }
}
