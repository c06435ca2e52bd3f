/*
 * Runs one copy synchronously. transform checks the call, chooses a copier by the source's space
 * type, runs it on the shared ThreadPool executor, and blocks on a semaphore until a result, an
 * error or a cancel arrives. pendingTasks maps each identifier to its subscription, so cancel,
 * called from another thread, can dispose the chain and stop the upload with the same identifier.
 * Every outcome comes back as a DiskResult, and errors become a CallbackError with code -1.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import android.os.Looper
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.disk.interfaze.model.BizSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.FileServerSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.SpaceType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore

/***
 *
 * 任务执行器
 *
 */
internal class FileTransformer {
    /**
     * A second transform with the same identifier overwrites the entry, so cancel reaches only the
     * later one.
     */
    private val pendingTasks = ConcurrentHashMap<String, Disposable>()

    /**
     * 从 source 获取文件，复制到 DingDisk target 位置
     */
    fun transform(identifier: String, source: SpaceLocation, target: SpaceLocation): DiskResult<DiskFile> {
        // Blocks the calling thread until onNext, onError or a dispose by cancel releases the permit.
        val semaphore = Semaphore(0)
        // This default failure is replaced by onNext or onError; it stays when cancel disposes.
        var result: DiskResult<DiskFile> = DiskResult(DefaultCallbackError())
        // The caller's thread, read before the work moves to the pool.
        val calledOnMainThread = isCurrentlyOnMainThread()

        // The checks run inside the chain, so a main-thread call or a file-server target is
        // returned as a failed result rather than thrown.
        Observable.create<Boolean> { emitter ->
            when {
                calledOnMainThread -> {
                    emitter.onError(IllegalArgumentException("never call TransformManager.transform at main thread!"))
                }
                target is FileServerSpaceDentry -> {
                    emitter.onError(IllegalArgumentException("target space not support FileServerSpaceDentry!"))
                }
                else -> {
                    emitter.onNext(true)
                }
            }
        }.flatMap {
            // An exception thrown while building the copier's Observable, such as a failed cast,
            // is delivered to onError by flatMap.
            when (source.spaceType) {
                SpaceType.FILE_SERVER -> {
                    FileServerCopier(identifier).transform(source as FileServerSpaceDentry, target)
                }
                SpaceType.BIZ -> {
                    BizSpaceCopier().transform(source as BizSpaceDentry, target)
                }
                SpaceType.DISK -> {
                    DiskSpaceCopier().transform(source as DiskSpaceDentry, target)
                }
            }
        }.subscribeOn(Schedulers.from(ThreadPool.getInstance().getExecutor()))
            .doOnDispose { semaphore.release() }
            .subscribe(object : EmptyObserver<DiskResult<DiskFile>>() {
                override fun onNext(t: DiskResult<DiskFile>) {
                    Logger3.info("TaurusDisk", "DiskServiceImpl", "DiskServiceImpl.saveFileToDisk() success")
                    // The result is stored before release so the waiting thread reads it after
                    // acquire returns, even when t is itself a failed DiskResult.
                    result = t
                    pendingTasks.remove(identifier)
                    semaphore.release()
                }

                // Called synchronously during subscribe on the calling thread, before the pool
                // runs any work, so cancel can find the task from the start.
                override fun onSubscribe(d: Disposable) {
                    pendingTasks[identifier] = d
                }

                override fun onError(e: Throwable) {
                    Logger3.error("TaurusDisk", "DiskServiceImpl", "DiskServiceImpl.saveFileToDisk() failed!", e)
                    result = DiskResult(CallbackError("-1", e.message))
                    pendingTasks.remove(identifier)
                    semaphore.release()
                }
            })
        // Waits with no timeout and returns only after onNext, onError or doOnDispose has released
        // the permit.
        semaphore.acquire()
        return result
    }

    /**
     * 取消正在下载、上传的 Task
     */
    fun cancel(identifier: String) {
        // Removing the entry first means a later onNext or onError finds nothing to remove;
        // dispose triggers doOnDispose, which wakes the waiting transform.
        val task = pendingTasks.remove(identifier)
        task?.dispose()
        // Called even when no task was pending, which also stops an upload still running for this
        // identifier.
        InternalUploadManager.cancel(identifier)
    }

    /**
     * 当前是否在 Main Thread
     */
    private fun isCurrentlyOnMainThread(): Boolean {
        val mainLooper = Looper.getMainLooper()
        return mainLooper.thread == Thread.currentThread()
    }
}
