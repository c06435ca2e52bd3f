/*
 * Holds a list of contents that starts with one CustomContentImpl wrapping the given custom
 * content. add and remove change that list, and contents returns the list itself, not a copy. type
 * reports the custom content's own type, whatever the list holds.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.wukong.im.MessageContent

internal class MultiMessageContentImpl : MessageContent.MultiMessageContent {

    private var aimMessageContent: AIMMsgCustomContent
    /**
     * The capacity of 1 only sizes the backing array. The list grows when add is called.
     */
    private val contents = ArrayList<MessageContent>(1)

    constructor(aimMessageContent: AIMMsgCustomContent) {
        this.aimMessageContent = aimMessageContent
        val content = CustomContentImpl(this.aimMessageContent)
        contents.add(content)
    }

    override fun type(): Int {
        return aimMessageContent.type
    }

    override fun cloneContent(): MessageContent {
        return this
    }

    override fun contents(): List<MessageContent> {
        return contents
    }

    override fun size(): Int {
        return contents.size
    }

    override fun add(messageContent: MessageContent) {
        contents.add(messageContent)
    }

    override fun remove(messageContent: MessageContent) {
        // Removes the first element equal to the argument. Does nothing if the element is absent.
        contents.remove(messageContent)
    }
}
