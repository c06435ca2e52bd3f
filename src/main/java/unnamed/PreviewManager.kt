/*
 * Runs file previews as RxJava chains on the io scheduler and fans their lifecycle events out to
 * registered callbacks. Each start call builds a PreviewTask under a new identifier. The task is
 * stored in tasks when the chain is subscribed, and removed on success, error or cancel; only at
 * those points is it told its outcome. Listeners are reached through dispatcher, which walks the
 * list under the read lock, while add, remove and clear take the write lock.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import unnamed.DiskFileDownloader.DownloadState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * file previewer manager.
 */
class PreviewManager private constructor() {

    /**
     * save all [PreviewTask] which current alive.
     *
     * [String] is the identifier, can also be understood as a key.
     * [PreviewTask] is preview task representer.
     */
    private val tasks: ConcurrentHashMap<String, PreviewTask> = ConcurrentHashMap()
    /**
     * Dispatch holds the read side and callback changes hold the write side, so the plain
     * ArrayList is never changed during a dispatch. ReentrantReadWriteLock does not upgrade a held
     * read lock, so a callback must not add, remove or clear callbacks from inside a dispatch on
     * the same thread.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * Set only by startPreview, so cancelLast reaches only tasks started that way.
     */
    private var lastIdentifier: String? = null

    /**
     * save all [PreviewCallback] objects.
     * all [PreviewCallback] callback methods can trigger with same time.
     */
    private val callbacks: ArrayList<PreviewCallback> = ArrayList()

    /**
     * all methods is dispatch all [PreviewCallback]s,
     * all callbacks will be call in [lock].
     * so [callbacks] contain object can do successively.
     */
    private val dispatcher: PreviewCallback = object : PreviewCallback {
        override fun onStart(identifier: String) {
            lock.read {
                callbacks.forEach {
                    it.onStart(identifier)
                }
            }
        }

        override fun onProgress(
            identifier: String,
            current: Long,
            total: Long
        ) {
            lock.read {
                callbacks.forEach {
                    it.onProgress(identifier, current, total)
                }
            }
        }

        override fun onError(identifier: String, e: Throwable) {
            lock.read {
                callbacks.forEach {
                    it.onError(identifier, e)
                }
            }
        }

        override fun onSuccess(identifier: String, path: String) {
            lock.read {
                callbacks.forEach {
                    it.onSuccess(identifier, path)
                }
            }
        }
    }

    fun startPreviewById(
        spaceId: String,
        dentryId: String,
        name: String,
        delay: Long
    ): String {

        val identifier = PreviewTask.buildIdentifier(name)

        val task = PreviewTask.create(identifier, dispatcher)
        // Runs on an io thread because of subscribeOn. It registers the task, starts it, and emits
        // one empty string whose only job is to trigger DiskFileLoader.
        val disposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            tasks[identifier] = task
            task.start(delay)
            emitter.onNext("")
        }).flatMap(
            DiskFileLoader(
                spaceId = spaceId,
                dentryId = dentryId
            )
        ).flatMap(
            DecryptedPathResolver(
                dentryId = dentryId,
                name = name,
                identifier = identifier
            )
        ).filter(
            BulletFilter(
                identifier = identifier,
                task = task
            )
        )
            .subscribeOn(
                Schedulers.io()
            ).subscribe(
                Consumer<DownloadState> {
                    // tasks.remove returns the task only once, so only the first of success, error
                    // or cancel reaches it; later outcomes find null and are ignored.
                    CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier SUCCEED")
                    tasks.remove(identifier)?.succeed(it.path)
                },
                Consumer<Throwable> {
                    tasks.remove(identifier)?.fail(it)
                    CDocumentsLog.logVerboseWithThrowable(
                        "PreviewManager", "PreviewTask $identifier ERROR", it
                    )
                }
            )
        // The disposable is stored so PreviewTask.cancel can dispose the whole chain, including
        // the download observable.
        task.setDisposable(disposable)

        return identifier
    }

    fun startPreview(
        diskFile: DiskFile
    ): String {

        val identifier = PreviewTask.buildIdentifier(diskFile.name)

        val task = PreviewTask.create(identifier, dispatcher)
        // Must be set before start, which reads it: this path reports real download progress, so
        // the simulated timer is skipped.
        task.setSkipProgress(true)
        val disposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            tasks[identifier] = task
            task.start(0)
            emitter.onNext("")
        }).flatMap(
            DestPathResolver(
                diskFile = diskFile,
                identifier = identifier
            )
        ).filter(Predicate<DownloadState> {

            // States 1, 2 and 3 are handled as in BulletFilter, and only state 3 passes. State 4
            // also forwards the download's current and total straight to the callbacks.
            when (it.state) {
                1 -> {
                    CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier download CREATED")
                    task.setPath(it.downloadKey)
                    return@Predicate false
                }

                2 -> {
                    CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier download STARTED")
                    return@Predicate false
                }

                4 -> {
                    dispatcher.onProgress(identifier, it.current, it.total)
                    return@Predicate false
                }

                3 -> {
                    CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier download SUCCESS")
                    return@Predicate true
                }

                else -> {
                    return@Predicate false
                }
            }

        }).subscribeOn(
            Schedulers.io()
        ).subscribe(
            Consumer<DownloadState> {
                CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier SUCCEED")
                tasks.remove(identifier)?.succeed(it.path)
            },
            Consumer<Throwable> {
                tasks.remove(identifier)?.fail(it)
                CDocumentsLog.logVerboseWithThrowable(
                    "PreviewManager", "PreviewTask $identifier ERROR", it
                )
            }
        )
        task.setDisposable(disposable)

        // Written on the calling thread after subscribing, replacing any earlier value.
        lastIdentifier = identifier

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

    fun clearCallbacks() {
        lock.write {
            callbacks.clear()
        }
    }

    /**
     * Unknown or already finished identifiers do nothing, and a cancelled task sends no callback.
     */
    fun cancel(identifier: String) {
        tasks.remove(identifier)?.let {
            it.cancel()
            CDocumentsLog.logInfo("PreviewManager", "PreviewTask $identifier CANCEL")
        }
    }

    fun cancelLast() {
        // TextUtils.isEmpty covers both a null and an empty identifier, so the !! below runs only
        // with a non-empty value.
        if (TextUtils.isEmpty(lastIdentifier)) return
        // Callbacks are cleared first so no listener hears later events from the cancelled chain;
        // this removes the callbacks of every task, not only the last one.
        clearCallbacks()
        cancel(lastIdentifier!!)
        lastIdentifier = null
    }

    /**
     * Every method receives the identifier returned by the start call, so one listener can tell
     * concurrent previews apart.
     */
    interface PreviewCallback {

        fun onStart(identifier: String)

        fun onProgress(identifier: String, current: Long, total: Long)

        fun onError(identifier: String, e: Throwable)

        fun onSuccess(identifier: String, path: String)
    }

    companion object {

        /**
         * The single shared manager used by every caller; its getter is synchronized.
         */
        @get:Synchronized
        val instance =
            PreviewManager()

    }
}
