/*
 * Completes the folder save: it tracks success or the error message, dismisses the dialog shown by
 * SaveFolderCallback, then reports success or the error to the caller. The emitted Boolean is not
 * inspected.
 */
package unnamed

import unnamed.DiskService.ErrorCallback

class SaveFolderObserver(private val listener: ErrorCallback) : EmptyObserver<Boolean>() {
    override fun onNext(o: Boolean) {
        onFolderSaved(o)
    }

    private fun onFolderSaved(t: Boolean) {
        CloudTracker.trackEvent("TaurusDisk", "SaveFolderToDisk", null)
        LoadingDialog.dismiss()
        listener.onSuccess()
    }

    override fun onError(e: Throwable) {
        CloudTracker.trackEvent("TaurusDisk", "SaveFolderToDisk", "-1", e.message ?: "")
        LoadingDialog.dismiss()
        listener.onError(e as Exception)
    }
}
