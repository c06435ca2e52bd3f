package com.alibaba.taurus.im.share

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import unnamed.ImShareManager
import unnamed.ShareSender2

/**
 * The share dialog (route "/share/share_dialog_v2.html"): the picked receivers, the item's preview and
 * send/cancel. Send lets the item's sender prepare the message, then sends it to every receiver's
 * conversation and reports the end to the share's callback.
 */
class ShareDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = ImShareManager.getInstance()
        val item = manager.shareItem
        if (item == null) {
            finish()
            return
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply {
            text = getString(R.string.share_dialog_receivers, manager.receivers.size)
        })
        val preview = FrameLayout(this)
        root.addView(preview)
        item.createView(this, preview)
        root.addView(Button(this).apply {
            setText(R.string.share_dialog_send)
            setOnClickListener { send() }
        })
        root.addView(Button(this).apply {
            setText(android.R.string.cancel)
            setOnClickListener {
                manager.shareCallback?.onCancel()
                finish()
            }
        })
        setContentView(root)
    }

    private fun send() {
        val manager = ImShareManager.getInstance()
        val item = manager.shareItem ?: return
        val callback = manager.shareCallback
        val conversations = manager.receivers.mapNotNull { it.conversation }
        val first = item.buildMessage2()
        if (first == null || conversations.isEmpty()) {
            callback?.onError("share_failed", "nothing to send")
            finish()
            return
        }
        val deliver = {
            var left = conversations.size
            var failed: String? = null
            conversations.forEachIndexed { i, conversation ->
                val message = if (i == 0) first else item.buildMessage2() ?: first
                message.sendTo(conversation, object : Callback<Message> {
                    override fun onSuccess(result: Message) = done(null)
                    override fun onException(code: String, reason: String?) = done(code)
                    override fun onProgress(data: Message, progress: Int) {}

                    private fun done(error: String?) {
                        if (error != null) failed = error
                        if (--left == 0) {
                            if (failed == null) callback?.onSuccess() else callback?.onError(failed!!, "send failed")
                            finish()
                        }
                    }
                })
            }
        }
        val sender = item.sender
        if (sender == null) {
            deliver()
            return
        }
        sender.send(conversations.map { it.conversationId() }, first, object : ShareSender2.ShareSenderCallback {
            override fun onSuccess() = deliver()

            override fun onError(error: String) {
                callback?.onError("share_failed", error)
                finish()
            }
        })
    }
}
