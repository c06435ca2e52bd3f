package com.alibaba.taurus.user.kit.profile.form.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/** A form adapter's rows side by side, sharing the width equally (the bottom action buttons). */
class FormWeightContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FormContainer(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    override fun rowParams(): LayoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
}
