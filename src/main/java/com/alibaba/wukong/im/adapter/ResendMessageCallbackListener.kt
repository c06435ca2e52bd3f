/*
 * Carries resend results from the engine back to a MessageDelegate. On success it adopts the
 * engine's message when one is given and records its cid with SentConversationIds, then returns
 * the delegate. Progress is posted to the UI thread, and failures go to AccountHolder.notifyError.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgReSendMsgListener
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Message

import unnamed.AccountHolder
import unnamed.SentConversationIds

class ResendMessageCallbackListener(
  val delegate: MessageDelegate,
  val callback: Callback<Message>?
) : AIMMsgReSendMsgListener {

  override fun OnSuccess(msg: AIMMessage?) {
    msg?.let {
      delegate.mAIMMessage = it
      SentConversationIds.onSent(it.cid)
    }
    CallbackUtils.onSuccess(callback, delegate)
  }

  override fun OnFailure(error: AIMError?) {
    AccountHolder.notifyError(callback, error)
  }

  override fun OnProgress(progress: Double) {
    callback?.let {
      CallbackUtils.runOnUiThread(ResendProgressTask(it, this, progress))
    }
  }
}
