/*
 * A robot markdown content whose title and text are copied once, at construction, from the
 * extension keys "lastMsg" and "markdown". The setters change only these in-memory fields and
 * never write back to the extension.
 */
package com.alibaba.wukong.im.adapter.message.content

import android.text.TextUtils

import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.wukong.im.MessageContent

internal open class RobotMarkdownContentImpl(mContent: AIMMsgCustomContent) : CustomContentImpl(mContent), MessageContent.RobotMarkdownContent {

    override fun text(): String {
        return mText
    }

    override fun title(): String {
        return mTitle
    }

    override fun setText(txt: String) {
        mText = txt
    }

    override fun setTitle(title: String) {
        mTitle = title
    }

    /**
     * These initialisers run before the init block below because they come earlier in the class
     * body. The init block may then overwrite them.
     */
    private var mText = ""
    private var mTitle = ""

    init {
        // If the key is missing or empty, the field keeps "".
        if (!TextUtils.isEmpty(extension()["lastMsg"])) {
            mTitle = extension()["lastMsg"].toString()
        }
        if (!TextUtils.isEmpty(extension()["markdown"])) {
            mText = extension()["markdown"].toString()
        }
    }
}
