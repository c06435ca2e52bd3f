package unnamed

import android.app.ProgressDialog
import android.content.Context

/** Shows one progress dialog at a time. */
class ProgressDialogHelper {
    private var dialog: ProgressDialog? = null

    fun show(context: Context, message: String?) {
        dismiss()
        dialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
