/*
 * Both entry points turn their input into a summary with one line per item for the dialog, plus a
 * Bundle for the route. The Bundle is only used if the user presses the share button.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import com.alibaba.taurus.R
import java.util.ArrayList

/**
 * The share screen over [activity] for what another app shared: a dialog showing the content,
 * whose share button opens the share dialog route ("/share/share_dialog_v2.html") with it.
 */
class ShareViewController(private val activity: Activity) : ShareViewCallback {

    override fun onShareText(text: String): Boolean =
        show(text, Bundle().apply { putString(EXTRA_TEXT, text) })

    /**
     * Each file is listed by its last path segment, or by the whole URI when it has none, so two
     * URIs give two lines.
     */
    override fun onShareFiles(uris: List<Uri>): Boolean =
        show(uris.joinToString("\n") { it.lastPathSegment ?: it.toString() },
            Bundle().apply { putParcelableArrayList(EXTRA_FILES, ArrayList(uris)) })

    private fun show(summary: String, extras: Bundle): Boolean {
        // Returns false when the activity is finishing, so the caller knows no dialog was shown.
        if (activity.isFinishing) return false
        AlertDialog.Builder(activity)
            .setTitle(R.string.share_external_title)
            .setMessage(summary)
            .setPositiveButton(R.string.share_external_send) { _, _ ->
                Router.getInstance().build(SHARE_PATH).with(extras).navigation(activity)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    companion object {
        const val SHARE_PATH = "/share/share_dialog_v2.html"
        const val EXTRA_TEXT = "share_text"
        const val EXTRA_FILES = "share_files"
    }
}
