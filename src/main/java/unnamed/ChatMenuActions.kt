/*
 * Implements the actions behind the chat message long-press menu. The copy actions read text from
 * the message and put it on the clipboard. Delete, resend and recall call the message engine and
 * end the menu context through DoneCallback, whether the call succeeds or fails. Reply,
 * multi-select and forward hand the message to the chat page when the context is a
 * ChatMsgBaseActivity, and do nothing otherwise.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

// The actions of the chat's long-press menu entries.

/** Ends the action once the engine answered. */
private class DoneCallback<T>(private val context: MenuActionContext?) : Callback<T> {
    override fun onSuccess(result: T) {
        context?.done()
    }

    /**
     * Failures are logged and still end the action, so the menu context is released on either
     * outcome.
     */
    override fun onException(code: String?, reason: String?) {
        Logger.e("ChatMenu", "action", "failed $code $reason")
        context?.done()
    }

    /**
     * Progress reports are ignored; only the final answer ends the action.
     */
    override fun onProgress(data: T, progress: Int) {}
}

private fun copy(context: Context, text: String?) {
    // Null or empty text copies nothing and shows no toast.
    if (text.isNullOrEmpty()) return
    // The clip has no label, and its text replaces whatever was on the clipboard.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    Toast.makeText(context, R.string.chat_copied, Toast.LENGTH_SHORT).show()
}

/** Puts the message's text on the clipboard. */
class CopyAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        // The page's extra text is used only when ReplyChecker gives no copy text. Outside a
        // ChatMsgBaseActivity the extra text is null, so nothing may be copied.
        val extra = (context as? ChatMsgBaseActivity)?.getMessageExtraProvider()?.getExtra(message) as? CharSequence
        copy(context, ReplyChecker.getCopyText(message) ?: extra?.toString())
    }
}

/** Puts a link message's URL on the clipboard. */
class CopyLinkAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        // A message that is not a link gives a null URL, which copy skips.
        copy(context, (message.messageContent() as? MessageContent.LinkedContent)?.url())
    }
}

/** Deletes the message. */
class DeleteAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        message.delete(DoneCallback<Void>(menuActionContext))
    }
}

/** Sends a failed message again. */
class ResendAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        // Falls back to the message's own conversation when the menu was opened without one.
        message.resend(conversation ?: message.conversation(), DoneCallback<Message>(menuActionContext))
    }
}

/** Recalls the message for everyone. */
class RecallAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        message.recallMessage(DoneCallback<Void>(menuActionContext))
    }
}

/** Starts quoting the message in the chat page's input. */
class ReplyAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        (context as? ChatMsgBaseActivity)?.startReply(message)
    }
}

/** Switches the chat page to multi-select, starting with the message. */
class MultiSelectAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        (context as? ChatMsgBaseActivity)?.startMultiSelect(message)
    }
}

/** Starts forwarding the message: the chat page asks for the target conversation. */
class ForwardAction : MenuAction {
    override fun handle(context: Context, conversation: Conversation?, message: Message, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        (context as? ChatMsgBaseActivity)?.startForward(message)
    }
}
