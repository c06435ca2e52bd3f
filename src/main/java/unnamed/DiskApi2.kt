/*
 * Declares the disk operations the app uses: readiness and quota, permission checks, and copying,
 * renaming and looking up dentries, which return a Promise. Uploads, downloads, transfers and
 * fetches report through listeners instead. cancelTask and removeTask take a task id string.
 */
package unnamed

import android.support.annotation.WorkerThread
import com.alibaba.taurus.disk.interfaze.model.CopyDentryModel
import com.alibaba.taurus.disk.interfaze.model.DentryPermission
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskFolder

interface DiskApi2 {
    fun isReady(): Boolean

    fun getMaxSize(): Long

    fun getUsedSpace(): Long

    fun checkPermission(spaceId: String, dentryId: String, userId: String): Promise<Boolean>

    /**
     * Marked for worker-thread use, so callers must not invoke it from the main thread.
     */
    @WorkerThread
    fun listPermissions(spaceId: String, dentryId: String): Promise<List<DentryPermission>>

    fun copyDentry(model: CopyDentryModel): Promise<DiskFile>

    /**
     * Callback form of copyDentry for callers that do not consume a Promise, with the same
     * CopyDentryModel input and DiskFile result.
     */
    fun copyDentryAsync(model: CopyDentryModel, callback: Callback2<DiskFile>)

    fun copyFolder(model: CopyDentryModel): Promise<DiskFolder>

    fun renameDentry(dentryId: String, name: String): Promise<Boolean>

    fun uploadFile(locator: SourceLocator)

    fun downloadFile(locator: TargetLocator)

    fun transferFile(request: TransferRequest, listener: TransferListener)

    fun removeTask(taskId: String)

    fun getDentryName(spaceId: String, dentryId: String): Promise<String>

    fun fetchFile(request: DiskFileRequest, listener: TaskListener)

    fun getFile(spaceId: String, dentryId: String): Promise<DiskFile>

    fun cancelTask(taskId: String)

    fun listPendingIds(): List<String>

    interface TaskListener {
        fun onComplete(file: DiskFile, localPath: String)

        fun onStatus(status: String, errorMessage: String)

        // onProgress and onFailure have empty defaults, so an implementer only has to provide
        // onComplete and onStatus.
        fun onProgress(uploaded: Long, total: Long) {}

        fun onFailure(identifier: String) {}
    }

    interface TransferListener {
        fun onFile(file: DiskFile)

        fun onProgress(uploaded: Long, total: Long)

        fun onResult(identifier: String, errorMessage: String)

        fun onError(errorMessage: String)
    }

    companion object DEFAULT
}
