package com.alibaba.wukong.im.adapter.message.`object`

/** The quoted message of a reply, as stored in the "sourceMessageModel" extension. */
class SourceMessage {
    var sourceType: Int = 0
    var sourceContent: String? = null
    var type: Int = 0
    var text: String? = null
}
