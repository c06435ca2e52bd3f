/*
 * A base wrapper whose type is the wrapped content's contentType value. cloneContent returns this
 * same instance, not a copy.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.wukong.im.MessageContent

open class MessageContentImpl : MessageContent {
    val mContent: AIMMsgContent

    constructor(mContent: AIMMsgContent) {
        this.mContent = mContent
    }

    override fun type(): Int {
        return mContent.contentType.value
    }

    override fun cloneContent(): MessageContent {
        return this
    }
}
