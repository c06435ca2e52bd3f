/*
 * Reads a reply message from a custom content's extension map. The nick and reply text are plain
 * keys, and the quoted source message is rebuilt from the JSON under "sourceMessageModel".
 * getSourceMessage picks how to rebuild it from sourceType and type, and caches the result. Every
 * setter is a no-op, so through this class the reply can only be read.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.message.`object`.SourceMessage
import com.alibaba.wukong.im.model.MessageModel

import unnamed.MessageConverter2

internal class ReplyContentImpl(mContent: AIMMsgCustomContent) : CustomContentImpl(mContent), MessageContent.ReplyMessageContent {

    /**
     * Null means the message is not built yet or the build failed. A failed build is tried again
     * on every call.
     */
    private var mSourceMessage: Message? = null

    override fun getSourceNick(): String {
        return extension()["sourceNick"] ?: ""
    }

    override fun getSourceCid(): String {
        return ""
    }

    override fun getReplyText(): String {
        return extension()["replyContent"] ?: ""
    }

    override fun getSourceMessage(): Message? {
        if (mSourceMessage == null) {
            try {
                // If the key is missing or parsing yields null, the property read on the next line
                // throws. The catch then leaves mSourceMessage null.
                val sourceMessage = JSON.parseObject(extension()["sourceMessageModel"], SourceMessage::class.java)
                // A sourceType of 0 selects the branch that reads type and text instead of
                // sourceContent.
                mSourceMessage = if (sourceMessage.sourceType != 0) {
                    if (sourceMessage.sourceType == AIMMsgContentType.CONTENT_TYPE_CUSTOM.value) {
                        val jsonObject: JSONObject = JSON.parseObject(sourceMessage.sourceContent)
                        val data = jsonObject.getJSONObject("content").getJSONObject("custom").getString("data")
                        // Removes every backslash from content.custom.data before parsing again,
                        // including any backslash that belongs to the data. For example, {\"a\":1}
                        // becomes {"a":1}.
                        jsonObject.getJSONObject("content").getJSONObject("custom").put("data", data.replace("\\", ""))
                        val mm = JSON.parseObject(jsonObject.toJSONString(), MessageModel::class.java)
                        // getOrNull(0) gives null when the converter returns an empty list.
                        MessageConverter2.convert(listOf(mm)).getOrNull(0)
                    } else if (sourceMessage.sourceType == AIMMsgContentType.CONTENT_TYPE_TEXT.value) {
                        try {
                            val mm = JSON.parseObject(sourceMessage.sourceContent, MessageModel::class.java)
                            // If the text source's model lacks content.text.content, a plain text
                            // message is built from sourceMessage.text. A parse failure in the
                            // catch below does the same.
                            if (mm.content == null || mm.content.text == null || mm.content.text.content == null) {
                                val text = sourceMessage.text ?: ""
                                IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage(text)
                            } else {
                                MessageConverter2.convert(listOf(mm)).getOrNull(0)
                            }
                        } catch (ex :Exception) {
                            val text = sourceMessage.text ?: ""
                            IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage(text)
                        }
                    } else {
                        val mm = JSON.parseObject(sourceMessage.sourceContent, MessageModel::class.java)
                        MessageConverter2.convert(listOf(mm)).getOrNull(0)
                    }
                } else {
                    if (sourceMessage.type == AIMMsgContentType.CONTENT_TYPE_TEXT.value) {
                        // When sourceType is 0, text holds the message text for text types and the
                        // MessageModel JSON for every other type.
                        IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage(sourceMessage.text ?: "")
                    } else {
                        val mm = JSON.parseObject(sourceMessage.text, MessageModel::class.java)
                        MessageConverter2.convert(listOf(mm)).getOrNull(0)
                    }
                }
            } catch (ex: Exception) {
            }
        }
        // These two keys are removed from the message's extension on every call, including calls
        // that return the cached message.
        mSourceMessage?.extension()?.remove("open_crypto")
        mSourceMessage?.extension()?.remove("open_crypto_version")
        return mSourceMessage
    }

    override fun getCompatibleMessage(): MessageContent.RobotMarkdownContent? {
        return null
    }

    /**
     * This setter and the ones below discard their arguments and write nothing to the extension.
     */
    override fun setSourceCid(cid: String) {
    }

    override fun setReplyText(reply: String) {
    }

    override fun setSourceMessage(sourceMsg: Message) {
    }

    override fun setCompatibleMessage(robotMarkdownContent: MessageContent.RobotMarkdownContent) {
    }

    override fun setSourceNick(nick: String) {
    }
}
