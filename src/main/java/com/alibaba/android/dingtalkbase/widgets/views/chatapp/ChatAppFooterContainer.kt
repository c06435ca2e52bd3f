package com.alibaba.android.dingtalkbase.widgets.views.chatapp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The chat input's footer of chat apps (files, documents, ...); tells its listener when it is shown or hidden. */
class ChatAppFooterContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var visibilityListener: VisibilityListener? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.onVisibilityChanged(visibility)
    }

    interface VisibilityListener {
        /** [visibilityMode] is the footer's View visibility (0 = shown). */
        fun onVisibilityChanged(visibilityMode: Int)
    }
}
