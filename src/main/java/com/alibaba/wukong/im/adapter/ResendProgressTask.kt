package com.alibaba.wukong.im.adapter

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message

/** Posts a resend progress (0..1) to the callback as a percentage of the delegate's message. */
class ResendProgressTask(
    private val callback: Callback<Message>,
    private val listener: ResendMessageCallbackListener,
    private val progress: Double
) : Runnable {
    override fun run() {
        callback.onProgress(listener.delegate, (progress * 100).toInt())
    }
}
