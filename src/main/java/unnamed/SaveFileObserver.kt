/*
 * Finishes the upload-to-disk save. On success it tracks the event, dismisses the loading dialog,
 * notifies the caller and shows a success toast. On error it tracks the message, dismisses the
 * dialog and passes the error on. The dialog is dismissed on both paths because uploadFile shows
 * it before starting.
 */
package unnamed

import unnamed.DiskService.ErrorCallback

import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.disk.interfaze.model.DiskFile

class SaveFileObserver(private val listener: ErrorCallback) : EmptyObserver<DiskFile>() {
    override fun onNext(o: DiskFile) {
        onSaved(o)
    }

    private fun onSaved(t: DiskFile) {
        CloudTracker.trackEvent("TaurusDisk", "SaveFileToDisk", null)
        LoadingDialog.dismiss()
        listener.onSuccess()
        ToastUtil.show(
            AppContextHolder.getContext(),
            AppContextHolder.getContext().getString(DiskRes.string.disk_save_success)
        )
    }

    override fun onError(e: Throwable) {
        CloudTracker.trackEvent("TaurusDisk", "SaveFileToDisk", "-1", e.message ?: "")
        LoadingDialog.dismiss()
        listener.onError(e as Exception)
    }
}
