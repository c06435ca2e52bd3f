/*
 * A JSON body whose fields are all mutable and nullable, so keys missing from the text stay null;
 * each attachment carries url, title, text, mediaid and an extension map.
 */
package com.alibaba.wukong.im.adapter.message.`object`

/** JSON body of a linked (card) message. */
class LinkContentObject {
    var attachments: MutableList<AttachmentObject>? = null

    class AttachmentObject {
        var url: String? = null
        var title: String? = null
        var text: String? = null
        var mediaid: String? = null
        var extension: MutableMap<String, String>? = null
    }
}
