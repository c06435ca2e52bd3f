package com.alibaba.taurus.im.ding.dingvo

/** The attachment of a DING message: its notice text. */
class AttachmentDing {
    var text: String? = null
}
