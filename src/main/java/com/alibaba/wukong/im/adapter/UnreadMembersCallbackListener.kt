/*
 * Adapts the read-status listener for unreadMembers. The status passes through
 * MessageConverter2.convertReceivers to CallbackUtils.onSuccess, and failures go to
 * AccountHolder.notifyError. The conversion is the same one ReadStatusCallbackListener uses.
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

class UnreadMembersCallbackListener(val callback: Callback<MutableList<MessageReceiver>>?) :
    AIMMsgListMsgsReadStatus {
    override fun OnSuccess(status: AIMMsgReadStatus?) {
      CallbackUtils.onSuccess(callback,  MessageConverter2.convertReceivers(status))
    }


    override fun OnFailure(error: AIMError?) {
        AccountHolder.notifyError(callback, error)
    }


}
