package com.alibaba.android.dingtalkim.link.linkcardv2.model

/** Card data of a link: title, summary and picture. */
open class LinkCardObject {
    var title: String? = null
    var content: String? = null
    var imgUrl: String? = null
    var link: String? = null

    companion object {
        /** The card of a parsed share model; null when there is no model. */
        @JvmStatic
        fun fromShareModel(model: com.alibaba.dingtalk.sharebase.idl.ShareModel?): LinkCardObject? = model?.let {
            LinkCardObject().apply {
                title = it.title
                content = it.content
                imgUrl = it.picUrl
                link = it.url
            }
        }
    }
}
