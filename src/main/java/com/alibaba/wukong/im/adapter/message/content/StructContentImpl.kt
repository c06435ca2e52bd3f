/*
 * Presents a structured content as text content. At construction the elements are rendered once
 * into one string in the given display style, and the per-element text contents are built once.
 * Both are then fixed. encryptedText returns the same rendered string, every setter is a no-op,
 * and type always reports the text content type.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgStructContent
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.StructContent

import unnamed.AtMentionParser
import unnamed.MessageContentFactory

internal class StructContentImpl(val mContent: AIMMsgStructContent, displayStyle: AIMMsgDisplayStyle) : MessageContent.TextContent, StructContent {
    private val mText: String

    override fun encryptedText(): String {
        return mText
    }

    override fun setEncryptedText(txt: String) {

    }

    override fun setText(txt: String) {

    }

    override fun templateId(): String {
        return ""
    }


    override fun cloneContent(): MessageContent {
        return this
    }

    override fun type(): Int {
        return AIMMsgContentType.CONTENT_TYPE_TEXT.value
    }

    override fun text(): String {
        return mText
    }

    override fun templateData(): List<String> {
        return emptyList()
    }

    /**
     * Built from the whole structured content, not from mText.
     */
    private val mTexts: List<MessageContent.TextContent>

    override fun texts(): List<MessageContent.TextContent> {
        return mTexts
    }

    init {
        // displayStyle is used only here and is not kept.
        mText = AtMentionParser.parseText(mContent.elements, displayStyle)
        mTexts = MessageContentFactory.createTexts(mContent)
    }
}
