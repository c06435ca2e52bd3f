package com.alibaba.android.dingtalkbase.widgets.views

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The placeholder a list shows when it has no rows: an image above a line of text. */
class RimetListEmptyView(context: Context) : LinearLayout(context) {
    val imageView = ImageView(context)
    val textView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(imageView)
        addView(textView)
    }

    fun setEmptyImageResource(resId: Int) = imageView.setImageResource(resId)

    fun setEmptyTextContent(resId: Int) = textView.setText(resId)

    fun setEmptyTextContentSpanStringBuilder(text: CharSequence) {
        textView.text = text
    }
}
