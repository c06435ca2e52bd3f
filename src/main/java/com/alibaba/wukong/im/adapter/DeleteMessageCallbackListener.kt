/*
 * Adapts the engine's delete-message listener to a Callback. Success passes null to
 * CallbackUtils.onSuccess, and failures go to AccountHolder.notifyError with the engine error.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMsgDeleteMsgListener
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

import unnamed.AccountHolder

class DeleteMessageCallbackListener(val callback: Callback<Void>?) : AIMMsgDeleteMsgListener {

    override fun OnSuccess() {
        CallbackUtils.onSuccess(callback, null)
    }

    override fun OnFailure(error: AIMError?) {
        AccountHolder.notifyError(callback, error)
    }
}
