/*
 * Adapts an AIMMsgTextContent to the MessageContent.TextContent interface. Plain and encrypted
 * text are read from and written straight into the wrapped object, while template data and
 * template id are fixed empty values.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.wukong.im.MessageContent

class TextContentImpl : MessageContent.TextContent {
    val mContent: AIMMsgTextContent

    constructor(mContent: AIMMsgTextContent) {
        this.mContent = mContent
    }

    override fun cloneContent(): MessageContent {
        // Returns the same instance, so edits made through the result also change this message.
        return this
    }

    override fun type(): Int {
        return AIMMsgContentType.CONTENT_TYPE_TEXT.value
    }

    override fun setText(txt: String) {
        mContent.text = txt
    }

    override fun templateData(): List<String> {
        return emptyList()
    }

    override fun text(): String? {
        // A null text is reported as an empty string.
        return if (mContent.text != null) mContent.text else ""
    }

    override fun encryptedText(): String {
        return mContent.encryptedText
    }

    override fun setEncryptedText(txt: String) {
        mContent.encryptedText = txt
    }

    override fun templateId(): String {
        return ""
    }
}
