/*
 * Downloads a media file into the cache, then decrypts it into the sandbox, and reports start,
 * success or error under an identifier to every registered callback. startPreview registers a task
 * and then runs a chain on the io scheduler: it prepares the cache path, downloads to it, lets
 * only the finished download through, decrypts it, and lets only the finished decryption through.
 * The tasks map ties each identifier to its task, so both cancel and the terminal consumers can
 * find it. Dispatch reads callbacks under the read lock; adding and removing change them under the
 * write lock.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.todo.kit.encrypt.RxEncryption
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 文件预览，即先下载文件，再解密到沙盒目录。
 */
internal class PreviewManager2 {
    interface PreviewCallback {
        fun onStart(identifier: String)
        fun onSuccess(identifier: String, destPath: String)
        fun onError(identifier: String, error: Throwable)
    }

    /**
     * Entries are added when a task is created and removed on success, error or cancel. Because
     * each path uses remove(), whichever comes first wins and a task is notified at most once.
     */
    private val tasks = ConcurrentHashMap<String, PreviewTask2>()

    /**
     * Guards callbacks: dispatch holds the read lock, so notifications can run concurrently, while
     * addCallback and removeCallback wait for the write lock.
     */
    private val lock = ReentrantReadWriteLock()

    private val callbacks = ArrayList<PreviewCallback>()

    /**
     * Passed to every task as its callback, so one task event fans out to every callback
     * registered at that moment. A callback must not call addCallback or removeCallback from
     * inside these methods, because the read lock is still held and ReentrantReadWriteLock cannot
     * upgrade it to the write lock.
     */
    private val dispatcher = object : PreviewCallback {
        override fun onStart(identifier: String) {
            lock.read {
                callbacks.forEach { callback -> callback.onStart(identifier) }
            }
        }

        override fun onSuccess(identifier: String, destPath: String) {
            lock.read {
                callbacks.forEach { callback -> callback.onSuccess(identifier, destPath) }
            }
        }

        override fun onError(identifier: String, error: Throwable) {
            lock.read {
                callbacks.forEach { callback -> callback.onError(identifier, error) }
            }
        }
    }

    fun startPreview(
        mediaId: String,
        encryptKey: String?,
        encryptIv: String?,
        name: String,
        originSize: Long
    ): String {
        val identifier = PreviewTask2.generateIdentifier(name)
        val task: PreviewTask2 = PreviewTask2.create(identifier, dispatcher)

        // The task is registered before the chain is scheduled, so that cancel(identifier) finds it
        // even before the io scheduler has started the chain.
        tasks[identifier] = task
        task.setDisposable(Observable.create<String> { emitter ->
            try {
                // Runs on an io thread once the chain is subscribed, so onStart is dispatched from
                // that thread.
                task.notifyStarted(originSize)

                // Step 0. 获取正确的文件路径
                val encrypted = !TextUtils.isEmpty(encryptKey)
                // The cache target is download_cache/md5(mediaId)/md5(name), so different names
                // under one media id get different files.
                val destPath = SandboxPaths.getDownloadCachePath() + File.separator + MD5Util.md5(mediaId)
                val enfOrigPath = destPath + File.separator + MD5Util.md5(name)
                Logger3.d(
                    "todo", TAG,
                    "PreviewTask " + identifier + " CREATED, encrypted=" + encrypted + "  targetPath=" + enfOrigPath
                )

                val destDirFile = File(destPath)
                if (!destDirFile.exists()) {
                    destDirFile.mkdirs()
                }
                val destFile = File(enfOrigPath)
                if (destFile.exists()) {
                    Logger3.d(
                        "todo", TAG, "PreviewTask " + identifier + ", destFile is exists, so delete it first."
                    )
                    // A leftover file is replaced by an empty one at the same path; when no file
                    // exists, none is created here.
                    destFile.delete()
                    destFile.createNewFile()
                }

                emitter.onNext(enfOrigPath)
            } catch (throwable: Throwable) {
                emitter.onErrorSafely(throwable)
            }
        }.flatMap(DownloadStep(mediaId))
            .filter(DownloadEventFilter(identifier, task))
            .flatMap(DecryptStep(identifier, mediaId, name, encryptKey, encryptIv))
            .filter(SuccessFilter)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { event: RxEncryption.Event ->
                Logger3.d("todo", TAG, "PreviewTask $identifier SUCCEED")
                tasks.remove(identifier)?.notifySuccess(event.path)
            }, Consumer { error: Throwable ->
                tasks.remove(identifier)?.notifyError(error)
                Logger3.e("todo", TAG, "PreviewTask $identifier ERROR", error)
            }))
        // The identifier is returned while the work goes on on the io scheduler; callers use it to
        // match callbacks and to call cancel.
        return identifier
    }

    fun addCallback(callback: PreviewCallback) {
        lock.write {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: PreviewCallback) {
        lock.write {
            callbacks.remove(callback)
        }
    }

    /**
     * Unknown or already finished identifiers are ignored, since only a task still in the map is
     * disposed and has its download cancelled.
     */
    fun cancel(identifier: String) {
        tasks.remove(identifier)?.apply {
            cancel()
            Logger3.d("todo", TAG, "PreviewTask $identifier CANCEL")
        }
    }

    /**
     * Starts a new downloader for each emitted path; each preview's source emits a single path.
     */
    private class DownloadStep(private val mediaId: String) :
        Function<String, Observable<MediaDownloader.DownloadState>> {
        @Throws(Exception::class)
        override fun apply(destPath: String): Observable<MediaDownloader.DownloadState> {
            return MediaDownloader().download(mediaId, destPath)
        }
    }

    /**
     * Drops every download state except 3, so DecryptStep runs only after a finished download.
     * State 1 also stores the download key, so that PreviewTask2.cancel can pass it to the disk
     * service.
     */
    private class DownloadEventFilter(
        private val identifier: String,
        private val task: PreviewTask2
    ) : Predicate<MediaDownloader.DownloadState> {

        // 1: created, 2: started, 3: success
        @Throws(Exception::class)
        override fun test(bullet: MediaDownloader.DownloadState) = when (bullet.state) {
            1 -> {
                Logger3.d(
                    "todo", TAG, "PreviewTask $identifier download CREATED"
                )
                task.setLocalPath(bullet.downloadKey)
                false
            }

            2 -> {
                Logger3.d("todo", TAG, "PreviewTask $identifier download STARTED")
                false
            }

            3 -> {
                Logger3.d("todo", TAG, "PreviewTask $identifier download SUCCESS")
                true
            }

            else -> false
        }
    }

    private class DecryptStep(
        private val identifier: String,
        private val mediaId: String,
        private val originName: String,
        private val encryptKey: String?,
        private val encryptIv: String?
    ) : Function<MediaDownloader.DownloadState, Observable<RxEncryption.Event>> {
        @Throws(Exception::class)
        override fun apply(bullet: MediaDownloader.DownloadState): Observable<RxEncryption.Event> {
            return decrypt(bullet)
        }

        private fun decrypt(downloadEvent: MediaDownloader.DownloadState): Observable<RxEncryption.Event> {
            Logger3.d("todo", TAG, "PreviewTask $identifier decrypt STARTED")

            // 事先判断文件是否存在，存在则删除
            val destPath2 = SandboxPaths.getSandboxPath() + File.separator + MD5Util.md5(mediaId)
            val destDirFile = File(destPath2)
            if (!destDirFile.exists()) {
                destDirFile.mkdirs()
            }
            // The decrypted file keeps its original name under sandbox/md5(mediaId), unlike the
            // hashed name used in the cache.
            val encDestPath = destPath2 + File.separator + originName
            val sandboxFile = File(encDestPath)
            // Rejects names that resolve outside the media directory. For example, "../x"
            // canonicalizes to the sandbox root, which lacks the directory prefix, so the
            // IOException sends the chain to the error consumer.
            if (!sandboxFile.canonicalPath.startsWith(destDirFile.canonicalPath + File.separator)) {
                throw IOException("PreviewTask $identifier invalid file name: $originName")
            }
            if (sandboxFile.exists()) {
                Logger3.d(
                    "todo", TAG, "PreviewTask " + identifier + " sandboxFile exists, so delete it."
                )
                sandboxFile.delete()
            }

            return RxEncryption().decrypt(
                encryptKey, encryptIv, downloadEvent.path, encDestPath
            )
        }
    }

    /**
     * Lets only the finished decryption through, so the success consumer fires once. The when has
     * no else, so any new State value needs a branch here for this to compile.
     */
    private object SuccessFilter : Predicate<RxEncryption.Event> {
        @Throws(Exception::class)
        override fun test(bullet: RxEncryption.Event) = when (bullet.state) {
            RxEncryption.State.STARTED -> false

            RxEncryption.State.SUCCESS -> true
        }
    }

    companion object {
        const val TAG = "PreviewManager"
    }
}
