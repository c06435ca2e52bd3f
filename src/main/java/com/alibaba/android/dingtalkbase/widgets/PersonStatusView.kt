package com.alibaba.android.dingtalkbase.widgets

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** A person's status line: an emotion and a text. */
class PersonStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var emotionEnabled = false
        private set

    fun setEmotionEnabled(enabled: Boolean) {
        emotionEnabled = enabled
    }
}
