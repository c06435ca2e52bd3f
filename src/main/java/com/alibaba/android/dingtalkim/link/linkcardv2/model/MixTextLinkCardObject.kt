package com.alibaba.android.dingtalkim.link.linkcardv2.model

import com.alibaba.fastjson.JSON

/** The link card a text message with a link carries in its extension "linkCardInfo". */
class MixTextLinkCardObject : LinkCardObject() {
    var sourceLink: String? = null

    fun toJsonString(): String? = JSON.toJSONString(this)
}
