package com.alibaba.android.dingtalkim.forward

import android.app.Activity
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import java.util.concurrent.atomic.AtomicInteger
import unnamed.ActivityUtils
import unnamed.AppResources

/**
 * Forwards messages to the conversations picked by the user: each message is sent to each
 * target; the completion is told once all targets × messages have answered.
 */
abstract class MessageForwardHandler {
    protected val mMessageId: String?
    protected val mCorpId: String?
    protected val mMenuSeed: Long
    protected val mCid: String?
    protected val mForwardType: Int
    protected val mMessages: MutableList<Message>
    /** Messages each target gets. */
    protected var mMessageCount: Int
    /** Number of target conversations. */
    protected var mSize = 0
    /** Targets that answered at least once. */
    protected val mAtomicInteger = AtomicInteger()

    /** Fail count of the last completed forward, -1 while none completed. */
    var lastFailCount = -1
        private set

    constructor(messageId: String?, corpId: String?, menuSeed: Long, message: Message?, messageCount: Int, cid: String?, forwardType: Int) {
        mMessageId = messageId
        mCorpId = corpId
        mMenuSeed = menuSeed
        mCid = cid
        mForwardType = forwardType
        mMessages = if (message != null) mutableListOf(message) else mutableListOf()
        mMessageCount = messageCount
    }

    constructor(messageId: String?, corpId: String?, menuSeed: Long, messages: MutableList<Message>?, cid: String?, forwardType: Int) {
        mMessageId = messageId
        mCorpId = corpId
        mMenuSeed = menuSeed
        mCid = cid
        mForwardType = forwardType
        mMessages = messages ?: mutableListOf()
        mMessageCount = mMessages.size
    }

    /** Sends every message to each of [conversations]. */
    fun send(activity: Activity, conversations: List<Conversation>) {
        mSize = conversations.size
        if (mSize == 0 || mMessages.isEmpty()) {
            checkComplete(activity, false)
            return
        }
        for (conversation in conversations) {
            send2ConversationImpl(activity, conversation)
        }
    }

    open fun send2ConversationImpl(activity: Activity, conversation: Conversation) {
        for (message in mMessages) {
            send2ConversationImpl(activity, conversation, message)
        }
    }

    open fun send2ConversationImpl(activity: Activity?, conversation: Conversation?, message: Message?) {
        message?.sendTo(conversation, object : Callback<Message> {
            override fun onSuccess(result: Message?) = checkIsComplete(activity, conversation, true)
            override fun onException(code: String?, reason: String?) = checkIsComplete(activity, conversation, false)
            override fun onProgress(data: Message?, progress: Int) {}
        })
    }

    open fun checkComplete(activity: Activity?, showSuccessToast: Boolean) {
        onShareComplete(activity, if (showSuccessToast) 0 else mMessageCount)
    }

    abstract fun checkIsComplete(activity: Activity?, conversation: Conversation?, success: Boolean)

    /** One target got all its messages; [failCount] of them failed. */
    open fun onShareComplete(activity: Activity?, conversation: Conversation?, failCount: Int) {}

    /** All targets answered: the loading dialog goes and the result is toasted. */
    open fun onShareComplete(activity: Activity?, failCount: Int) {
        lastFailCount = failCount
        (activity as? DingtalkBaseActivity)?.dismissLoadingDialog()
        ActivityUtils.showToast(if (failCount == 0) AppResources.Str.forward_success else AppResources.Str.forward_failed)
    }
}
