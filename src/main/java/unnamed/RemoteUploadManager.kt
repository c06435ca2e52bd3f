/*
 * Copies a remote media file into a disk space by chaining download, size check, encryption,
 * upload and dentry creation into one Observable per task. Each UploadTask is registered in
 * pendingTasks by hashId when the chain starts and removed in the terminal callback, which
 * notifies its listener. Filters drop intermediate events while storing keys and ids on the task,
 * which later stages read. The chain subscribes on the io scheduler.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import com.alibaba.taurus.disk.core.exp.TaurusNetException
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object RemoteUploadManager {
    private var taskIndex = 0
    private val pendingTasks = ConcurrentHashMap<String, UploadTask>()

    /**
     * Returns the value before the increment, so the first task gets 0; each UploadTask calls this
     * once so tasks sharing a srcMediaId still get distinct hashIds.
     */
    fun nextIndex() = taskIndex++

    private fun childPath(dir: String, name: String): String {
        val path = dir + File.separator + name
        val base = File(dir + File.separator).canonicalFile
        if (File(path).canonicalFile.parentFile != base) {
            throw IllegalArgumentException("invalid file name: $name")
        }
        return path
    }

    fun upload(task: UploadTask) {
        task.disposable =
            Observable.create(ObservableOnSubscribe<String> {
                try {
                    // Registered first, so the error handler below can remove it even when the
                    // directory or file steps fail.
                    pendingTasks.put(task.hashId, task)

                    // 创建根目录
                    val targetFilePath = DiskCacheDirs.getUploadCacheDir() + File.separator + task.hashId
                    val parent = File(targetFilePath)
                    if (!parent.exists()) {
                        parent.mkdirs()
                    }

                    // 创建文件
                    val targetFile = File(childPath(targetFilePath, task.fileName))
                    if (targetFile.exists()) {
                        Logger.info("TaurusDisk", "RemoteUploadManager", "UploadTask ${task.hashId}, destFile is exists, so delete it first.")
                        targetFile.delete()
                    }
                    it.onNext(targetFile.absolutePath)
                } catch (t: Exception) {
                    it.onError(t)
                }
            }).flatMap { destPath: String ->
                FileDownloader().downloadMedia(task.srcMediaId, destPath)
            }.filter { bullet: FileDownloader.DownloadEvent ->
                if (bullet.state == 2) {
                    task.fileKey = bullet.downloadKey
                    return@filter false
                } else if (bullet.state == 3) {
                    return@filter true
                }
                return@filter false
            }.flatMap { bullet: FileDownloader.DownloadEvent ->
                Observable.create(ObservableOnSubscribe<String> {
                    try {
                        val file = File(bullet.path)
                        // Files larger than UploadLimit.maxSize() fail with code "300019" and a
                        // message formatted with that limit.
                        if (file.length() > UploadLimit.maxSize()) {
                            val errMsg = AppContextHolder.getApp().getString(R.string.disk_max_upload_tips,
                                SizeFormatter.format(UploadLimit.maxSize()))
                            it.emitErrorSafely(TaurusNetException("300019", errMsg))
                        } else {
                            it.onNext(bullet.path)
                        }
                    } catch (t: Exception) {
                        it.emitErrorSafely(t)
                    }
                })
            }.flatMap {
                // The encrypted copy goes to a per-task folder in the download cache dir under the
                // same file name, which must also pass the childPath check.
                val encryptedDir = DiskCacheDirs.getRemoteFileDownloadCacheDir() + File.separator + task.hashId
                File(encryptedDir).mkdirs()
                val encryptedFilePath = childPath(encryptedDir, task.fileName)
                RxEncryption().encryptAsync(it, encryptedFilePath, true)
            }.filter { bullet: RxEncryption.EncryptResult ->
                when (bullet.state) {
                    // Only SUCCESS results continue, and their encryptExt is kept on the task for
                    // createDentry.
                    RxEncryption.State.SUCCESS -> {
                        task.encryptMeta = bullet.encryptExt
                        true
                    }
                    else -> false
                }
            }.flatMap { bullet: RxEncryption.EncryptResult ->
                val file = File(bullet.path)
                // fileSize is taken from the encrypted file, and createDentry reports that size.
                task.fileSize = file.length()
                Logger.info("TaurusDisk", "RemoteUploadManager", "size of file is: ${task.fileSize}.")
                UploadRequest(bullet.encryptExt!!).upload(bullet.path)
            }.filter { bullet: UploadRequest.UploadBullet ->
                when {
                    // State 2 stores uploadKey as fileUrl and is dropped; state 3 stores mediaId
                    // as taskId and continues.
                    bullet.state == 2 -> {
                        task.fileUrl = bullet.uploadKey
                        false
                    }
                    bullet.state == 3 -> {
                        task.taskId = bullet.mediaId
                        true
                    }
                    else -> {
                        false
                    }
                }
            }.flatMap {
                // encryptMeta!! holds here because encryptMeta is set from every SUCCESS result
                // that gets past the encryption filter.
                DentryCreator().createDentry(task.spaceId, task.dirId, task.fileName, task.taskId, DiskUtils.encodeEncryptMeta(task.encryptMeta!!), task.fileSize)
            }.subscribeOn(Schedulers.io()).subscribe({
                // remove returns null if the task is no longer registered, and then no listener is
                // notified.
                val task1 = pendingTasks.remove(task.hashId)
                task1?.notifyUploaded(it.data!!)
                Logger.info("TaurusDisk", "RemoteUploadManager", "RemoteUploadTask ${task1?.hashId} SUCCESS")
            }, {
                val task1 = pendingTasks.remove(task.hashId)
                task1?.notifyError(it)
                Logger.exception("TaurusDisk", "RemoteUploadManager", "RemoteUploadTask ${task1?.hashId} ERROR", it)
            })

    }

}
