/*
 * Adapts the engine's read-status listener to a receiver-list Callback for messageReceivers. The
 * status is converted with MessageConverter2.convertReceivers and passed to
 * CallbackUtils.onSuccess, and failures go to AccountHolder.notifyError.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMsgListMsgsReadStatus
import com.alibaba.android.ark.AIMMsgReadStatus
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.MessageReceiver

import unnamed.AccountHolder
import unnamed.MessageConverter2

class ReadStatusCallbackListener(val callback: Callback<MutableList<MessageReceiver>>?) : AIMMsgListMsgsReadStatus {

    override fun OnSuccess(status: AIMMsgReadStatus?) {
        CallbackUtils.onSuccess(callback,  MessageConverter2.convertReceivers(status))
    }

    override fun OnFailure(error: AIMError?) {
        AccountHolder.notifyError(callback, error)
    }
}
