package com.alibaba.taurus.user.kit.profile.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** The profile header's job line followed by the viewee's domain tag (tagged by its category). */
class TaurusDomainTagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var tagCategory: String? = null
        private set

    fun setDomainInfo(jobLine: String?, tag: String?, tagCategory: String?) {
        this.tagCategory = tagCategory
        text = if (tag.isNullOrEmpty()) jobLine else "${jobLine ?: ""}[$tag]"
    }
}
