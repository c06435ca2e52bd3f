package com.alibaba.android.dingtalkim.base.model

/** A system row's link: [type] 9999 with [style] 100 is a plain system tip; [url] opens on tap. */
class SystemLinkDo(var type: Int = 0, var style: Int = 0) {
    var text: String? = null
    var url: String? = null
}
