/*
 * Reads the pending share from the ImShareManager singleton, whose item, receivers and callback
 * are the state every step shares. Without an item, it only hands the intent's content to the
 * ShareAdapter and closes. With an item, send first turns the receivers into conversations
 * asynchronously, then lets the item's sender see the first message and the conversation ids. It
 * then sends one message per conversation and finishes once every send has answered. The
 * system-share and cancel buttons clear the manager's data with resetData before closing.
 */
package com.alibaba.taurus.im.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.taurus.R
import com.alibaba.taurus.im.base.model.share.FileModel
import com.alibaba.taurus.im.base.model.share.ImageModel
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.im.base.model.share.VideoModel
import com.alibaba.taurus.im.share.bean.IMShareReceiver
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import java.net.URLConnection
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.FileShareContent
import unnamed.ImNavigator
import unnamed.ImShareManager
import unnamed.ImageShareContent
import unnamed.LinkShareContent
import unnamed.Logger
import unnamed.ServiceLocator2
import unnamed.ShareAdapter
import unnamed.ShareCallback
import unnamed.ShareItem
import unnamed.ShareSender2
import unnamed.ShareViewController
import unnamed.TaurusShareManager
import unnamed.VideoShareContent

/**
 * The share dialog (route "/share/share_dialog_v2.html"): the picked receivers, the item's preview and
 * send/cancel (a link also to other apps, through the system share). Opened by the external share screen without an item, it starts the IM share of that content. Send lets the item's sender prepare the message, then sends it to every receiver's
 * conversation (a picked person's single chat) and reports the end to the share's callback.
 */
class ShareDialogActivity : Activity() {
    private companion object {
        const val TAG = "ShareDialogActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = ImShareManager.getInstance()
        val item = manager.shareItem
        if (item == null) {
            // Opened by the external share screen: its content goes through the IM share (picker first).
            val shared = sharedContent(intent)
            val adapter = ServiceLocator2.get(ShareAdapter::class.java)
            // With no content taken from the intent, or no ShareAdapter, nothing is shared, and
            // the page still closes.
            if (shared != null && adapter != null) {
                adapter.share(shared, object : ShareCallback {
                    // The adapter's outcome is only logged; this page is already finishing.
                    override fun onSuccess() = Logger.info("Share", TAG, "external share sent")
                    override fun onError(errorCode: String, errorInfo: String) = Logger.info("Share", TAG, "external share failed: $errorCode")
                    override fun onCancel() = Logger.info("Share", TAG, "external share cancelled")
                })
            }
            finish()
            return
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply {
            // The count of picked receivers, formatted into the string resource.
            text = getString(R.string.share_dialog_receivers, manager.receivers.size)
        })
        val preview = FrameLayout(this)
        root.addView(preview)
        // The item draws its own preview into the frame.
        item.createView(this, preview)
        root.addView(Button(this).apply {
            setText(R.string.share_dialog_send)
            setOnClickListener { send() }
        })
        val link = item.shareModel as? LinkModel
        if (link != null && link.url.isNotEmpty()) {
            // A link can also leave through the system share (the chooser of the apps taking text).
            root.addView(Button(this).apply {
                setText(R.string.share_dialog_system)
                setOnClickListener {
                    TaurusShareManager.getInstance(this@ShareDialogActivity).systemShareService.setPreferredTarget(link.url, null)
                    // The share ends here: told as a success, and the next share starts fresh.
                    manager.shareCallback?.onSuccess()
                    manager.resetData()
                    finish()
                }
            })
        }
        root.addView(Button(this).apply {
            setText(android.R.string.cancel)
            setOnClickListener {
                // The share's callback hears of the cancel before the manager forgets the share.
                manager.shareCallback?.onCancel()
                manager.resetData()
                finish()
            }
        })
        setContentView(root)
    }

    /** The external share's text (a link) or first file, as the matching share content; null for anything else. */
    private fun sharedContent(intent: Intent): ShareItem? {
        val text = intent.getStringExtra(ShareViewController.EXTRA_TEXT)
        // Text takes precedence: when a text is present, files are not looked at, and a text that
        // is not a whole web address gives null.
        if (text != null) {
            // The trimmed text serves as both url and title.
            return if (Patterns.WEB_URL.matcher(text.trim()).matches()) {
                LinkShareContent(LinkModel().apply { url = text.trim(); title = text.trim() })
            } else null
        }
        // Only the first file of the list is shared.
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableArrayListExtra<Uri>(ShareViewController.EXTRA_FILES)?.firstOrNull() ?: return null
        val path = uri.path ?: return null
        val name = uri.lastPathSegment ?: path
        // Uses the resolver's type first, then one guessed from the name, else "", which falls to
        // a plain file; e.g. a resolver type "video/mp4" gives a video whose file name and origId
        // are both the last path segment.
        val type = contentResolver.getType(uri) ?: URLConnection.guessContentTypeFromName(name) ?: ""
        return when {
            type.startsWith("image/") -> ImageShareContent(ImageModel(path))
            type.startsWith("video/") -> VideoShareContent(VideoModel(name, path, name))
            else -> FileShareContent(FileModel(name, path))
        }
    }

    /** The receivers' conversations: a picked person's is the single chat with them (fetched, or made when there is none yet). */
    private fun conversations(receivers: List<IMShareReceiver>, done: (List<Conversation>) -> Unit) {
        // Receivers that already have a conversation are kept as they are; the rest count only
        // when their contact is a UserIdentityObject with a uid.
        val found = receivers.mapNotNull { it.conversation }.toMutableList()
        val people = receivers.filter { it.conversation == null }.mapNotNull { (it.contact as? UserIdentityObject)?.uid?.toString() }
        val navigator = ServiceLocator2.get(ImNavigator::class.java)
        var left = people.size
        // With no people to look up, or no navigator, done runs at once with the known
        // conversations, and the people are left out.
        if (left == 0 || navigator == null) return done(found)
        people.forEach { uid ->
            navigator.fetchConversationWithUsers(this, listOf(uid), object : Callback2<Conversation> {
                override fun onSuccess(data: Conversation?) = next(data)
                override fun onFailure(error: CallbackError?) = next(null)

                private fun next(conversation: Conversation?) {
                    conversation?.let { found.add(it) }
                    // done runs once, after the last lookup answers, and a failed lookup just
                    // drops that person; e.g. 2 known conversations and 3 people with one failed
                    // lookup give 4.
                    if (--left == 0) done(found)
                }
            })
        }
    }

    private fun send() {
        val manager = ImShareManager.getInstance()
        // Nothing happens once the manager's item is gone.
        val item = manager.shareItem ?: return
        conversations(manager.receivers) { send(item, it) }
    }

    private fun send(item: ShareItem, conversations: List<Conversation>) {
        val callback = ImShareManager.getInstance().shareCallback
        val first = item.buildMessage2()
        // An item that builds no message, or an empty conversation list, ends the share as an
        // error.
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
                // Each conversation after the first gets its own freshly built message, falling
                // back to the first message when building fails.
                message.sendTo(conversation, object : Callback<Message> {
                    override fun onSuccess(result: Message) = done(null)
                    override fun onException(code: String, reason: String?) = done(code)
                    override fun onProgress(data: Message, progress: Int) {}

                    private fun done(error: String?) {
                        // The last failing code wins.
                        if (error != null) failed = error
                        if (--left == 0) {
                            // The callback hears once, after all sends have answered; e.g. with 3
                            // conversations where the second fails with code "X", onError("X",
                            // "send failed") comes when the third answers.
                            if (failed == null) callback?.onSuccess() else callback?.onError(failed!!, "send failed")
                            finish()
                        }
                    }
                })
            }
        }
        val sender = item.sender
        // Without a sender, the messages go straight out.
        if (sender == null) {
            deliver()
            return
        }
        // The sender sees the conversation ids and the first message before anything is sent; its
        // error ends the share, and nothing is delivered.
        sender.send(conversations.map { it.conversationId() }, first, object : ShareSender2.ShareSenderCallback {
            override fun onSuccess() = deliver()

            override fun onError(error: String) {
                callback?.onError("share_failed", error)
                finish()
            }
        })
    }
}
