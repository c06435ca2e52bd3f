package com.alibaba.taurus.im.base.model.share

/** A link to share: url, title, summary text, picture and the app it came from; extension travels with the message. */
class LinkModel : ShareModel() {
    var url: String = ""
    var title: String? = null
    var content: String? = null
    var image: String? = null
    var sourceAppName: String? = null
    var extension: Map<String, String>? = null
}
