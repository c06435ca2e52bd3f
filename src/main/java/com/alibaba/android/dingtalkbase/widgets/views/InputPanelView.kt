package com.alibaba.android.dingtalkbase.widgets.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.widgets.views.chatapp.ChatAppFooterContainer

/** The chat page's input panel: the input row above the chat-app footer (hidden until opened). */
class InputPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val chatAppFooter = ChatAppFooterContainer(context).also {
        it.visibility = GONE
        orientation = VERTICAL
        addView(it)
    }

    fun setChatAppFooterVisibilityListener(listener: ChatAppFooterContainer.VisibilityListener?) {
        chatAppFooter.visibilityListener = listener
    }
}
