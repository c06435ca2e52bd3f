/*
 * Adapts the engine's recall listener to a Callback, and recallMessage creates one per call.
 * Success reports null through CallbackUtils.onSuccess, and failures go to
 * AccountHolder.notifyError.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMsgRecallMsgListener
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

import unnamed.AccountHolder

class RecallMessageCallbackListener(val callback: Callback<Void>?) : AIMMsgRecallMsgListener {

    override fun OnSuccess() {
        CallbackUtils.onSuccess(callback, null)
    }

    override fun OnFailure(error: AIMError?) {
        AccountHolder.notifyError(callback, error)
    }
}
