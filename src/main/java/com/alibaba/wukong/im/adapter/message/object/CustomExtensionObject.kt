package com.alibaba.wukong.im.adapter.message.`object`

/** JSON body of a custom message: its attachments, each with an extension map. */
class CustomExtensionObject {
    var attachments: MutableList<AttachmentObject>? = null

    class AttachmentObject {
        var extension: MutableMap<String, String>? = null
    }
}
