/*
 * Builds and shows the forward confirm dialog with a preview above an editor, handing both views
 * to the listener first so it can fill the preview and set up the editor. The listener then hears
 * of a confirm or a cancel, and a flag keeps a cancel from following a confirm.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject
import com.alibaba.android.dingtalkim.forward.ForwardAppendInfo

/**
 * The forward confirm dialog: the recipients' titles, a preview of what is sent and a field for a
 * text to add; "send" confirms with that text, "cancel" (or dismissing) cancels.
 */
object ForwardHelper {

    interface Listener {
        fun onConfirm(info: ForwardAppendInfo?)
        fun onCancel()
        fun onPreviewView(textView: TextView)
        fun onEditorView(editText: EditText)
    }

    @JvmStatic
    fun show(activity: Activity?, recipients: List<MessageRecipientDataObject>, listener: Listener): AlertDialog? {
        // An inactive activity gets no dialog; the listener is told of a cancel at once and null
        // is returned.
        if (!ActivityUtils.isActive(activity)) {
            listener.onCancel()
            return null
        }
        val preview = TextView(activity)
        val editor = EditText(activity)
        editor.setHint(R.string.dt_forward_append_hint)
        listener.onPreviewView(preview)
        listener.onEditorView(editor)
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.addView(preview)
        content.addView(editor)
        // Set by the send button so that the dismiss after a positive click does not also report a
        // cancel.
        var answered = false
        return AlertDialog.Builder(activity)
            .setTitle(recipients.joinToString("、") { it.title ?: it.cid.orEmpty() })
            .setView(content)
            .setPositiveButton(R.string.dt_forward_send) { _, _ ->
                answered = true
                // The typed text, possibly empty, goes along with the confirm.
                listener.onConfirm(ForwardAppendInfo(editor.text.toString()))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setOnDismissListener { if (!answered) { answered = true; listener.onCancel() } }
            .show()
    }
}
