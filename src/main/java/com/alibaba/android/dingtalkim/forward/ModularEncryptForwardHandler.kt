/*
 * Forwards messages, sending those that carry encrypt metadata through a dedicated forward task
 * and the rest through the parent handler's paths. For each message in mMessages it prepares the
 * message and then picks a route. A message with parsable encrypt metadata and a listed content
 * type goes to a task built by ForwardTaskFactory. Otherwise a cross-domain file message goes to
 * forwardCrossDomainFileMessage, and any other message is tagged with its source conversation id
 * and passed to the parent's per-message send. Every route reports each outcome to
 * checkIsComplete, which tallies results per target conversation.
 */
package com.alibaba.android.dingtalkim.forward

import android.app.Activity

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

import unnamed.AppResources
import unnamed.FileEncryptUtils
import unnamed.ForwardTaskFactory
import unnamed.Logger
import unnamed.MessagePreparer
import unnamed.StringUtils

class ModularEncryptForwardHandler : ModularMessageForwardHandler {

    constructor(
        messageId: String?, corpId: String?, menuSeed: Long,
        message: Message?, messageCount: Int, cid: String?, forwardType: Int
    ) : super(messageId, corpId, menuSeed, message, messageCount, cid, forwardType)

    constructor(
        messageId: String?, corpId: String?, menuSeed: Long,
        messages: MutableList<Message>?, cid: String?, forwardType: Int
    ) : super(messageId, corpId, menuSeed, messages, cid, forwardType)

    override fun send2ConversationImpl(activity: Activity, conversation: Conversation) {
        if (activity is DingtalkBaseActivity) {
            // The loading dialog is shown only when the activity is a DingtalkBaseActivity, and it
            // is shown once before any message is sent.
            activity.showLoadingDialog(activity.getString(AppResources.string.forwarding_message))
        }
        for (message in mMessages) {
            MessagePreparer.prepare(message)
            // The encrypt check comes first, so an encrypted file of a cross-domain type takes the
            // encrypt route and skips the cross-domain check.
            if (!isOpenEncryptFileMessage(message)) {
                if (isCrossDomainFileForward(message, conversation)) {
                    forwardCrossDomainFileMessage(activity, message, conversation)
                } else {
                    message.extension()["resource"] = message.conversation().conversationId()
                    super.send2ConversationImpl(activity, conversation, message)
                }
            } else {
                forwardOpenEncryptFile(activity, conversation, message)
            }
        }
    }

    /**
     * Returns true only when the content is non-null, parseEncryptMeta returns non-null, and the
     * type is in the list. A CustomMessageContent of type 6000 also qualifies. For example, type 4
     * with metadata gives true, and type 4 without metadata gives false.
     */
    private fun isOpenEncryptFileMessage(message: Message?): Boolean {
        val content = message?.messageContent()
        if (content != null && FileEncryptUtils.parseEncryptMeta(message) != null) {
            val type = content.type()
            // 可按加密文件方式转发的消息类型
            return if (type == 2 || type == 3
                || type == 4 || type == 501
                || type == 103
                || type == 202
                || content is MessageContent.CustomMessageContent && content.type() == 6000
                || type == 500 || type == 502 || type == 103
                || type == 202
                || type == 104
            ) {
                true
            } else false
        }
        return false
    }

    private fun forwardOpenEncryptFile(activity: Activity?, conversation: Conversation?, message: Message?) {
        // When the content or the conversation is null, the method returns without sending and
        // without calling checkIsComplete.
        if (message?.messageContent() != null && conversation != null) {
            val forwardTask = ForwardTaskFactory.create(message, conversation)
            if (forwardTask != null) {
                forwardTask.execute(object : Callback<Message> {
                    override fun onSuccess(message: Message?) {
                        // Success and failure each report exactly once per message, so the
                        // per-conversation counter can reach the message count.
                        checkIsComplete(activity, conversation, true)
                    }

                    override fun onException(code: String, reason: String) {
                        checkIsComplete(activity, conversation, false)
                        Logger.error("im", StringUtils.concat(code, ", ", reason))
                    }

                    override fun onProgress(data: Message?, progress: Int) {
                    }

                })
            } else {
                // 无对应转发任务时按普通消息转发
                Logger.error("im", StringUtils.concat(1001.toString(), ", invalid content type: " + message.messageContent().type()))
                // The fallback goes through the parent's per-message send, which still reports its
                // result to checkIsComplete.
                super.send2ConversationImpl(activity, conversation, message)
            }

        }
    }

}
