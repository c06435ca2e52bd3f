/*
 * Reuses the whole custom-content handling of RobotMarkdownContentImpl and differs only in the
 * type code it reports.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.wukong.im.MessageContent

internal class CommentContentImp(mContent: AIMMsgCustomContent) : RobotMarkdownContentImpl(mContent), MessageContent.CommentContent {

    override fun type(): Int {
        return 1400
    }
}
