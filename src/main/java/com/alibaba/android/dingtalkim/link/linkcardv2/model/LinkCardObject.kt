package com.alibaba.android.dingtalkim.link.linkcardv2.model

/** Card data of a link: title, summary and picture. */
open class LinkCardObject {
    var title: String? = null
    var content: String? = null
    var imgUrl: String? = null
}
