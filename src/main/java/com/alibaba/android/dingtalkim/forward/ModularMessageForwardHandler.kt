/*
 * Sends a handler's messages to a target conversation and tallies the outcome for each target to
 * decide when the whole forward has finished. The loop routes cross-domain file messages to
 * CrossDomainFileSender. It tags the other messages with their source conversation id and sends
 * them. A type 1 text message is first rebuilt with at-ids replaced by names and a forward_source
 * extension. Every send callback calls checkIsComplete. Under a lock, that method keeps a
 * ForwardCounter per conversation id and posts ShareCompleteRunnable once every target is counted
 * and all counts add up. Failure reasons from cross-domain sends are gathered and shown as toasts
 * in onShareComplete.
 */
package com.alibaba.android.dingtalkim.forward

import android.app.Activity

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.fastjson.JSONObject
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.SendNameAppender

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import unnamed.ActivityUtils
import unnamed.AppResources
import unnamed.AtTextHelper
import unnamed.ConversationHelper
import unnamed.CrossDomainFileSender
import unnamed.Logger
import unnamed.MainHandlerProvider
import unnamed.MessagePreparer
import unnamed.StringUtils

/**
 * 转发实现类
 */
open class ModularMessageForwardHandler : MessageForwardHandler {

    /**
     * Keys are target conversation ids. A failure with no conversation is stored under
     * "failConversation" plus its target number, for example "failConversation2".
     */
    private val mForwardResult = ConcurrentHashMap<String, ForwardCounter>()
    /**
     * Because this is a set, identical failure reasons are toasted only once.
     */
    private val errorInfoSet = HashSet<String>()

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
            activity.showLoadingDialog(activity.getString(AppResources.string.forwarding_message))
        }
        for (message in mMessages) {
            MessagePreparer.prepare(message)
            if (isCrossDomainFileForward(message, conversation)) {
                forwardCrossDomainFileMessage(activity, message, conversation)
            } else {
                val extension = message.extension()
                extension["resource"] = message.conversation().conversationId()
                send2ConversationImpl(activity, conversation, message)
            }
        }
    }

    /**
     * The text message is sent as a new message, not the original. The rebuilt text shows names
     * instead of ids, and appendForwardSource points back to the original message.
     */
    override fun send2ConversationImpl(activity: Activity?, conversation: Conversation?, message: Message?) {
        if (message != null && message.messageContent() is MessageContent.TextContent
            && message.messageContent().type() == 1
        ) {
            val content = message.messageContent() as MessageContent.TextContent
            val text = AtTextHelper.replaceIdTextWithNames(content.text(), message.atOpenIds())
            val builder = IMEngine.getIMService(MessageBuilder::class.java) as MessageBuilder
            val newMessage = builder.buildTextMessage(text)
            appendForwardSource(newMessage, message)
            sendMessageImpl(activity, conversation, newMessage)
        } else {
            sendMessageImpl(activity, conversation, message)
        }
    }

    private fun sendMessageImpl(activity: Activity?, conversation: Conversation?, message: Message?) {
        // Both outcomes of sendTo report to checkIsComplete. A null message sends nothing and
        // reports nothing.
        message?.sendTo(conversation, null as SendNameAppender?, object : Callback<Message> {
            override fun onSuccess(message: Message?) {
                checkIsComplete(activity, conversation, true)
            }

            override fun onException(s: String, s1: String) {
                checkIsComplete(activity, conversation, false)
            }

            override fun onProgress(data: Message?, progress: Int) {
            }

        })
    }

    /**
     * Stores a JSON string holding the original message id and conversation id under
     * forward_source. It does nothing if the original has no conversation.
     */
    private fun appendForwardSource(newMessage: Message?, message: Message?) {
        if (newMessage != null && message != null) {
            val conversation = message.conversation()
            if (conversation != null) {
                val json = JSONObject()
                json["mid"] = message.messageId()
                json["cid"] = conversation.conversationId()
                newMessage.extension()["forward_source"] = json.toJSONString()
            }
        }
    }

    /**
     * 转发跨域文件消息
     *
     * @param activity     activity
     * @param message      message
     * @param conversation 目标会话
     */
    internal fun forwardCrossDomainFileMessage(activity: Activity, message: Message, conversation: Conversation) {
        CrossDomainFileSender(message, conversation).send(object : Callback<Message> {
            override fun onSuccess(message: Message) {
                checkIsComplete(activity, conversation, true)
            }

            override fun onException(code: String?, reason: String?) {
                checkIsComplete(activity, conversation, false)
                // The reason is logged and also kept for the toasts shown in onShareComplete.
                Logger.error("im", StringUtils.concat(code, ", ", reason))
                if (reason != null) {
                    errorInfoSet.add(reason)
                }
            }

            override fun onProgress(data: Message, progress: Int) {
            }
        })
    }

    override fun checkComplete(activity: Activity?, showSuccessToast: Boolean) {
        // This acts only when showSuccessToast is false. It then records a null-conversation
        // failure, so one whole target counts as fully failed.
        if (!showSuccessToast) {
            checkIsComplete(activity, null, false)
        }
    }

    /**
     * This runs under a lock on this handler, so counter creation and the target count stay
     * consistent across concurrent callbacks. mConversationCount ends up as the number of distinct
     * targets seen so far. Example with mSize 2 and mMessageCount 3: three reports for A finish A.
     * The first report for B raises the count to 2, so every later call sums the totals. The post
     * happens only when the total reaches 6.
     */
    override fun checkIsComplete(activity: Activity?, conversation: Conversation?, success: Boolean) {
        synchronized(this) {
            var mConversationCount = 1
            var conversationTemp: ForwardCounter? = null
            if (conversation != null) {
                conversationTemp = mForwardResult[conversation.conversationId()]
                if (conversationTemp == null) {
                    conversationTemp = ForwardCounter()
                    mForwardResult[conversation.conversationId()] = conversationTemp
                    // A target is counted only the first time its id appears. Later reports for
                    // the same id read the count without raising it.
                    mConversationCount = mAtomicInteger.incrementAndGet()
                } else {
                    mConversationCount = mAtomicInteger.get()
                }

                var currentCount = 0
                var otherCount = 0

                if (success) {
                    currentCount = conversationTemp.successCount.incrementAndGet() + 0
                    otherCount = conversationTemp.failCount.get()
                } else {
                    currentCount = conversationTemp.failCount.incrementAndGet() + 0
                    otherCount = conversationTemp.successCount.get()
                }

                // This is per-target completion: when success plus fail for this conversation
                // equals mMessageCount, onShareComplete is called with that target's fail count.
                if (currentCount + otherCount == mMessageCount) {
                    val finalError = conversationTemp.failCount.get()
                    onShareComplete(activity, conversation, finalError)
                }
            } else {
                // Without a conversation, every message counts as failed. The result is stored
                // under its own key, counted as one more target.
                mConversationCount = mAtomicInteger.incrementAndGet()
                conversationTemp = ForwardCounter()
                // With no conversation, all mMessageCount messages are recorded as failed in a
                // fresh counter.
                conversationTemp.failCount.set(mMessageCount)
                mForwardResult["failConversation" + mConversationCount] = conversationTemp
            }
            // Because mConversationCount stays at mSize once reached, this total check repeats on
            // every later report until all results are in.
            if (mConversationCount == mSize) {
                var totalMessageCount = 0
                var totalErrorMessageCount = 0
                for (key in mForwardResult.keys) {
                    val concurrent = mForwardResult[key]
                    totalMessageCount += (concurrent?.failCount?.get() ?: 0) + (concurrent?.successCount?.get() ?: 0)
                    totalErrorMessageCount += concurrent?.failCount?.get() ?: 0
                }
                // The final post needs every target's success and fail counts to sum to mSize
                // times mMessageCount. The summed fail count is passed along as the error total.
                if (totalMessageCount == mSize * mMessageCount) {
                    // The runnable runs on the main handler and receives this call's conversation
                    // and success flag.
                    MainHandlerProvider.get().post(ShareCompleteRunnable(totalErrorMessageCount, this, conversation, success, activity))
                }
            }
        }
    }

    override fun onShareComplete(activity: Activity?, failCount: Int) {
        super.onShareComplete(activity, failCount)
        // After the parent's completion handling, each collected cross-domain failure reason is
        // shown as its own toast.
        if (!errorInfoSet.isEmpty()) {
            for (errorInfo in errorInfoSet) {
                ActivityUtils.showToast(errorInfo)
            }
        }
    }

    internal fun isCrossDomainFileForward(message: Message, conversation: Conversation): Boolean {
        val type = message.messageContent().type()

        // Content types other than 6008 and 6003 return false without checking either
        // conversation.
        if (type != 6008 && type != 6003) {
            return false
        }
        // 源会话与目标会话仅一方为跨域会话时走跨域转发
        val crossDomainConversation = ConversationHelper.isCrossDomain(message.conversation())
        // Example: a cross-domain source sent to a normal target gives true, while two
        // cross-domain conversations give false.
        return if (crossDomainConversation) {
            !ConversationHelper.isCrossDomain(conversation)
        } else {
            ConversationHelper.isCrossDomain(conversation)
        }
    }

    /**
     * Each target gets two independent atomic counters. The outcomes recorded for that target are
     * their sum.
     */
    internal class ForwardCounter {
        val failCount = AtomicInteger()
        val successCount = AtomicInteger()
    }
}
