package unnamed

import android.app.Activity
import android.app.ProgressDialog

/**
 * The drive's blocking "working" indicator. show(callback) marks a long operation as running; a user
 * cancel reaches the callback; dismiss() ends it. With an activity it is a visible progress dialog.
 */
class LoadingDialog {
    private var dialog: ProgressDialog? = null

    interface CancelCallback {
        fun onCancel()
    }

    class DialogConfig(var cancelable: Boolean = true, val message: String? = null) {
        var canceledOnTouchOutside: Boolean = true
    }

    fun show(activity: Activity, config: DialogConfig) {
        dialog = ProgressDialog(activity).apply {
            setCancelable(config.cancelable)
            setCanceledOnTouchOutside(config.canceledOnTouchOutside)
            setMessage(config.message)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        @Volatile
        private var cancelCallback: CancelCallback? = null

        @JvmStatic
        val isShowing: Boolean
            get() = cancelCallback != null

        fun show(callback: CancelCallback) {
            cancelCallback = callback
        }

        /** The user gave up waiting: tells the callback of the running operation. */
        @JvmStatic
        fun cancel() {
            val callback = cancelCallback
            cancelCallback = null
            callback?.onCancel()
        }

        fun dismiss() {
            cancelCallback = null
        }
    }
}
