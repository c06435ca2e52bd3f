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

    private var request: CancelableRequest? = null

    /** Shows the dialog while [request] runs; backing out of it cancels the request. */
    fun showDialog(context: Context, request: CancelableRequest?) {
        this.request = request
        show(context, null)
        dialog?.setCancelable(true)
        dialog?.setOnCancelListener { this.request?.cancel() }
    }

    fun dismissDialog() {
        request = null
        dismiss()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
