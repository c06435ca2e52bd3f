package com.alibaba.taurus.user.kit.profile.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** The profile header's name, with the gender and the special-attention mark after it. */
class TaurusNameTagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var genderCode: String? = null
        private set
    var special = false
        private set

    fun setName(name: String?, genderCode: String?, special: Boolean) {
        this.genderCode = genderCode
        this.special = special
        text = if (special) "$name \u2605" else name
    }
}
