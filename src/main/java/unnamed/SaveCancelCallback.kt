/*
 * Cancel handler for the folder-save dialog: it reports the cancellation to the caller as an error
 * and stops nothing else.
 */
package unnamed

import unnamed.DiskService.ErrorCallback

class SaveCancelCallback(private val callback: ErrorCallback) :
    LoadingDialog.CancelCallback {
    override fun onCancel() {
        callback.onError(
            Exception("save to disk canceled!")
        )
    }

}
