package com.alibaba.wukong.im.adapter.message.`object`

/** JSON body of an interactive card message. */
class InteractiveCardContentObject {
    var attachments: MutableList<AttachmentObject>? = null

    class AttachmentObject {
        var extension: MutableMap<String, String>? = null
    }
}
