/*
 * Implements the disk service facade. Lookups, permission checks and copies call DiskApi
 * synchronously and return its DiskResult, while upload, download and save-to-disk work runs as
 * RxJava chains off the calling thread. transferFile and fetchFile wire the step classes together
 * and pass Ref holders, so values produced by one step (file name, media id, encryption metadata,
 * size, resolved DiskFile) reach a later step. uploadFile and downloadFile only register a
 * folder-picker callback and open the picker page; the transfer itself starts when that callback
 * fires.
 */
package unnamed

import unnamed.DiskService.ErrorCallback
import unnamed.DiskService.ResultCallback

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.core.model.OperatePermission
import com.alibaba.taurus.disk.interfaze.model.CopyDentryModel
import com.alibaba.taurus.disk.interfaze.model.DentryPermission
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskFolder
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.SelectType
import com.alibaba.taurus.disk.interfaze.model.SpaceType
import java.io.File
import kotlin.jvm.internal.Ref

class DiskServiceImpl : DiskApi2 {
    /**
     * Shared by uploadFile's save callback and copyDentry; a cancel from the loading dialog
     * targets the transform started with the same identifier.
     */
    private val fileServer: FileTransformer = FileTransformer()
    /**
     * Holds the upload tasks submitted by transferFile; cancelTask forwards identifiers to it.
     */
    private val taskManager: TaskManager = TaskManager()
    /**
     * Returns a one-element list holding the sandbox cache directory path.
     */
    override fun listPendingIds(): List<String> {
        val ids = ArrayList<String>()
        ids.add(DiskCacheDirs.sandboxDir)
        return ids
    }

    override fun getFile(
        spaceId: String, dentryId: String
    ): DiskResult<DiskFile> {
        return DiskApi.getDentryInfo(spaceId, dentryId)
    }

    /**
     * Readiness is whatever clearing the ACL cache returns.
     */
    override fun isReady(): Boolean {
        return AclCacheManager2.clearCache()
    }

    /**
     * Unlike listPermissions, null data or a null operation list counts as false here instead of
     * throwing; a failed lookup returns false with the lookup's error attached.
     */
    fun checkDentryFlag(
        spaceId: String, dentryId: String
    ): DiskResult<Boolean> {
        // The dentry is permitted when the server lists any operation on it for the user.
        val res = DiskApi.getPermissionGroup(spaceId, dentryId)
        return if (res.isSuccess) DiskResult.of(!res.data()?.operationList.isNullOrEmpty())
        else DiskResult<Boolean>(false).apply { setError(res.error()) }
    }

    /**
     * Two-step check: the space id is resolved from type and owner id first, then used for the
     * dentry lookup. If the first step fails, its error is returned with false and the second call
     * is skipped.
     */
    override fun checkPermission(
        type: String, belongId: String, dentryId: String
    ): DiskResult<Boolean> {
        val res = DiskApi.getSpace(type, belongId)
        return if (res.isSuccess) {
            checkDentryFlag(res.data()!!, dentryId)
        } else {
            val result = DiskResult<Boolean>(false)
            result.setError(res.error())
            result
        }
    }

    override fun uploadFile(model: SourceLocator) {
        // The identifier is the model hash followed by the current millis, for example hash 42 at
        // time 1000 gives "421000". It links the transform to the dialog's cancel button.
        val identifier = model.hashCode().toString() + System.currentTimeMillis()
        // Runs after the user picks a destination; only the first folder in the list is used.
        val save2DiskCallback: ResultCallback<List<DiskFolder>> =
            object : ResultCallback<List<DiskFolder>> {
                override fun onResult(
                    result: List<DiskFolder>, callback: ErrorCallback
                ) {
                    // The dialog is shown before the work starts, so cancelling can stop the
                    // transform by identifier and report the cancellation to the caller.
                    LoadingDialog.show(object : LoadingDialog.CancelCallback {
                        override fun onCancel() {
                            fileServer.cancel(identifier)
                            callback.onError(Exception("save to disk canceled!"))
                        }
                    })
                    Observable.create<DiskFile> { it ->
                        try {
                            // The blocking transform runs on an io thread. The result comes back
                            // on the main thread, where SaveFileObserver dismisses the dialog.
                            val targetRes = fileServer.transform(
                                identifier, model.source, DiskSpaceDentry.asTarget(
                                    result[0].spaceId, result[0].id
                                )
                            )
                            if (targetRes.isSuccess) {
                                it.onNext(targetRes.data()!!)
                            } else {
                                val targetError: CallbackError = targetRes.error()!!
                                val exception: Exception = TaurusNetException(targetError)
                                emitErrorSafely(it, exception)
                            }
                        } catch (e: Exception) {
                            // Exceptions thrown by the transform reach the observer as errors
                            // instead of escaping the emitter.
                            emitErrorSafely(it, e)
                        }
                    }.subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread())
                        .subscribe(SaveFileObserver(callback))
                }
            }
        // Registers the callback under a request code, which is passed to the picker page in the
        // query below.
        val requestCode = RequestCodeRegistry.register(
            "1000000000000004",
            SelectType.FOLDER,
            true,
            CompleteTarget.forFileCallback(save2DiskCallback)
        )
        val urlOpener = ServiceLocator.locate(
            UrlOpener::class.java
        )
        // For example, with request code 7 the query reads "requestCode=7&chooseType=" followed by
        // the folder select type's value.
        val bundle = Bundle()
        bundle.putString("page", "pages/chooseCloudFolder/index");
        bundle.putString(
            "query", "requestCode=" + requestCode + "&chooseType=" + SelectType.FOLDER.type
        );
        urlOpener!!.open("1000000000000004", bundle)
    }

    /**
     * Same picker flow as uploadFile, but SaveFolderCallback handles the chosen folder by copying
     * the target dentry into it.
     */
    override fun downloadFile(model: TargetLocator) {
        val save2DiskCallback = SaveFolderCallback(model)
        val requestCode = RequestCodeRegistry.register(
            "1000000000000004",
            SelectType.FOLDER,
            true,
            CompleteTarget.forFileCallback(save2DiskCallback)
        )
        val urlOpener = ServiceLocator.locate(
            UrlOpener::class.java
        )
        val bundle = Bundle()
        bundle.putString("page", "pages/chooseCloudFolder/index");
        bundle.putString(
            "query", "requestCode=" + requestCode + "&chooseType=" + SelectType.FOLDER.type
        );
        urlOpener!!.open("1000000000000004", bundle)
    }

    /**
     * Routes by source space type: BIZ and DISK sources are copied by the server API, FILE_SERVER
     * sources by the file transformer. The outcome is tracked either way, with a missing error
     * code or message sent as an empty string. Failures are also logged, and the result is
     * returned unchanged.
     */
    override fun copyDentry(model: CopyDentryModel): DiskResult<DiskFile> {
        val identifier = model.hashCode().toString() + System.currentTimeMillis()
        Logger3.debug(
            "TaurusDisk", "DiskServiceImpl", "copyFile start, model=" + model + ", identifier=" + identifier
        )
        val result: DiskResult<DiskFile>
        when (model.source.spaceType) {
            SpaceType.BIZ, SpaceType.DISK -> result = DiskApi.copyDentryToFile(model)
            SpaceType.FILE_SERVER -> result = fileServer.transform(
                identifier, model.source, model.target
            )
        }
        if (!result.isSuccess) {
            CloudTracker.trackEvent("TaurusDisk", "CopyFile", result.error()?.errorCode ?: "", result.error()?.errorMsg ?: "")
            Logger3.error(
                "TaurusDisk", "DiskServiceImpl", "copyFile failed, model=" + model + ", error=" + result.error()?.errorMsg
            )
        } else {
            CloudTracker.trackEvent("TaurusDisk", "CopyFile", null)
        }
        return result
    }

    override fun copyDentryAsync(
        model: CopyDentryModel, callback: Callback2<DiskFile>
    ) {
        // Runs copyDentry on the shared pool, so the callback fires on a pool thread, not on the
        // caller's thread.
        ThreadPool.getInstance().getExecutor().execute {
            val result: DiskResult<DiskFile> = copyDentry(model)
            if (result.isSuccess) {
                callback.onSuccess(result.data())
            } else {
                callback.onError(result.error())
            }
        }
    }

    /**
     * Copies through the server API without space-type routing and tracks success or failure.
     */
    override fun copyFolder(model: CopyDentryModel): DiskResult<DiskFolder> {
        val result: DiskResult<DiskFolder> = DiskApi.copyDentryToFolder(model)
        if (result.isSuccess) {
            CloudTracker.trackEvent("TaurusDisk", "CopyFolder", null)
        } else {
            CloudTracker.trackEvent("TaurusDisk", "CopyFolder", result.error()?.errorCode ?: "", result.error()?.errorMsg ?: "")
        }
        return result
    }

    /**
     * Chain order: check that the source exists and capture its name, run the upload task and
     * capture its outputs, then add the dentry in the target space. UploadFileFunction reads the
     * holders, so it must stay after the upload step.
     */
    override fun transferFile(model: TransferRequest, listener: DiskApi2.TransferListener) {
        // filled by the upload callback, read when the dentry is added
        val mediaId = Ref.ObjectRef<String>()
        mediaId.element = ""
        val encryptExt = Ref.ObjectRef<EncryptMeta?>()
        encryptExt.element = null
        val fileSize = Ref.LongRef()
        fileSize.element = 0L
        val fileName = Ref.ObjectRef<String>()
        fileName.element = ""
        // When the request has no task id, the task id becomes the MD5 of the source path plus a
        // 10-character string from DiskUtils.randomString.
        Observable.create(CheckUploadFileFlowable(model, fileName))
            .flatMap { it: Boolean ->
                Observable.create<Boolean> { it1: ObservableEmitter<Boolean> ->
                    taskManager.submit(
                        UploadTask.Builder(
                            if (TextUtils.isEmpty(model.taskId)) MD5Util.md5(
                                model.sourcePath + DiskUtils.randomString(10)
                            ) else model.taskId!!,
                            model.sourcePath
                        ).withHasTaskId(model.isHasTaskId).withEncrypt(model.isEncrypt)
                            .withCallback(object : UploadCallbackAdapter() {
                                override fun onProgress(
                                    identifier: String, current: Long, total: Long
                                ) {
                                    listener.onProgress(current, total)
                                }

                                // The outputs are stored before emitting, so UploadFileFunction
                                // sees them when it runs.
                                override fun onSuccess(
                                    identifier: String,
                                    mediaId1: String,
                                    encryptExt1: EncryptMeta,
                                    fileSize1: Long
                                ) {
                                    mediaId.element = mediaId1
                                    encryptExt.element = encryptExt1
                                    fileSize.element = fileSize1
                                    it1.onNext(true)
                                }

                                // A cancel is reported through the listener's onError with the
                                // task identifier. Nothing is emitted on the chain, so the dentry
                                // step never runs.
                                override fun onCancel(identifier: String) {
                                    listener.onError(identifier)
                                }

                                override fun onError(
                                    identifier: String, throwable: Throwable
                                ) {
                                    emitErrorSafely(it1, throwable)
                                }
                            }).build()
                    )
                }
            }.flatMap(
                UploadFileFunction(model, fileName, mediaId, encryptExt, fileSize)
            ).subscribeOn(Schedulers.io()).subscribe(UploadObserver(listener, model))
    }

    /**
     * Download chain: validate the input and delete any stale temp file, resolve the DiskFile,
     * download its media with progress reports, decrypt into the request path, then notify once
     * decryption succeeds.
     */
    override fun fetchFile(model: DiskFileRequest, listener: DiskApi2.TaskListener) {
        val diskFile = Ref.ObjectRef<DiskFile?>()
        diskFile.element = model.file
        // The temp name is a salted MD5 of space id, dentry id and target path with a .download
        // suffix, so repeating the same request reuses the same temp path.
        val savePath = (
                DiskCacheDirs.getRemoteFileDownloadCacheDir() + File.separator + SaltHasher.md5Salt(model.spaceId + model.dentryId + model.path) + ".download")
        // No observeOn is applied, so listener callbacks arrive on whichever worker thread emits.
        Observable.create(DownloadCleanupObserver(diskFile, model, savePath))
            .flatMap(FetchDiskFileFunction(diskFile, model))
            .flatMap(StartDownloadFunction(diskFile, savePath, model))
            .filter(
                DownloadProgressFilter(listener)
            )
            .flatMap(DecryptDownloadFunction(diskFile, model))
            .filter(DownloadDoneFilter)
            .subscribeOn(Schedulers.from(ThreadPool.getInstance().getExecutor()))
            .subscribe(DownloadObserver(savePath, listener, diskFile))
    }

    override fun getMaxSize(): Long {
        return DiskUtils.getMaxSize()
    }

    override fun getUsedSpace(): Long {
        return DiskUtils.getUsedSpace()
    }

    /**
     * Maps each server operation to a DentryPermission. A successful response must carry both data
     * and an operation list, because both are dereferenced with !!.
     */
    override fun listPermissions(
        spaceId: String, dentryId: String
    ): DiskResult<List<DentryPermission>> {
        val responseData = DiskApi.getPermissionGroup(spaceId, dentryId)
        val result = DiskResult<List<DentryPermission>>()
        if (responseData.isSuccess) {
            result.isSuccess = true
            result.setData(responseData.data()!!.operationList!!
                .map { obj: OperatePermission -> obj.toPermission() }
            )
        } else {
            result.isSuccess = false
            result.setError(responseData.error())
        }
        return result
    }

    /**
     * Only reaches upload tasks held by this instance's task manager.
     */
    override fun cancelTask(identifier: String) {
        taskManager.cancel(identifier)
    }

    /**
     * Calls clearDraft when an ImSessionHelper is registered, and does nothing if the locator
     * returns null.
     */
    override fun removeTask(identifier: String) {
        val hooservices = ServiceLocator.locate(
            ImSessionHelper::class.java
        )
        hooservices?.clearDraft(identifier)
    }

    override fun getDentryName(tenantId: String, appName: String): DiskResult<String> {
        return DiskApi.createAppSpace(tenantId, appName);
    }

    override fun renameDentry(dentryId: String, msgId: String): DiskResult<Boolean> {
        return DiskApi.saveDentryMsg(dentryId, msgId)
    }

    companion object
}
