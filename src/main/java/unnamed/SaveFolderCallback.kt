/*
 * Handles the folder picked for downloadFile. It shows a cancelable loading dialog, then copies
 * the target dentry into the first chosen folder on an io thread and reports through
 * SaveFolderObserver. A failed copy becomes an Exception carrying the server's error message,
 * which may be null.
 */
package unnamed

import unnamed.DiskService.ErrorCallback
import unnamed.DiskService.ResultCallback

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

import com.alibaba.taurus.disk.interfaze.model.CopyDentryModel
import com.alibaba.taurus.disk.interfaze.model.DiskFolder
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry

class SaveFolderCallback(private val target: TargetLocator) : ResultCallback<List<DiskFolder>> {
    override fun onResult(result: List<DiskFolder>, callback: ErrorCallback) {
        LoadingDialog.show(SaveCancelCallback(callback))
        // Only the first selected folder is used; an empty list throws here, after the dialog is
        // already shown.
        val targetFolder = result[0]
        Observable.create<Boolean> { it: ObservableEmitter<Boolean> ->
            val targetRes = DiskApi.copyDentryToFolder(
                CopyDentryModel(
                    target.target, DiskSpaceDentry.asTarget(
                        targetFolder.spaceId, targetFolder.id
                    )
                )
            )
            if (targetRes.isSuccess) {
                it.onNext(true)
            } else {
                it.onError(Exception(targetRes.error()?.errorMsg))
            }
        }.subscribeOn(Schedulers.io()).subscribe(SaveFolderObserver(callback))
    }

}
