package com.alibaba.wukong.im.adapter

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message

/** Posts a send progress (0..1) to the callback as a percentage of the delegate's message. */
class SendProgressTask(
    private val callback: Callback<Message>,
    private val listener: SendMessageCallbackListener,
    private val progress: Double
) : Runnable {
    override fun run() {
        callback.onProgress(listener.delegate, (progress * 100).toInt())
    }
}
