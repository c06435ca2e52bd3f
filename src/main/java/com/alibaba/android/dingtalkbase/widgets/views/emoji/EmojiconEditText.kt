package com.alibaba.android.dingtalkbase.widgets.views.emoji

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** The chat's text input; emotions are typed as their bracketed keys. */
open class EmojiconEditText : EditText {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
