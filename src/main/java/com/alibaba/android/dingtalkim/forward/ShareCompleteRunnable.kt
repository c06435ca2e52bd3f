package com.alibaba.android.dingtalkim.forward

import android.app.Activity
import com.alibaba.wukong.im.Conversation

/** Tells [handler] on the main thread that a forward finished with [failCount] failed messages. */
class ShareCompleteRunnable(
    private val failCount: Int,
    private val handler: MessageForwardHandler,
    private val conversation: Conversation?,
    private val success: Boolean,
    private val activity: Activity?,
) : Runnable {
    override fun run() {
        handler.onShareComplete(activity, failCount)
    }
}
