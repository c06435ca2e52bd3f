/*
 * Starts and tracks uploads. Each upload builds an UploadTask2, stores it by identifier, and runs
 * a chain that prepares a destination path, encrypts into it, uploads the result and reports to
 * the task's callback. Tasks leave uploadTasks on success, error or cancel, and the success and
 * error consumers notify only when they still find the task there. Shared listeners live in
 * callbacks, guarded by callbackLock: the broadcast callback reads under the read lock, and
 * addCallback writes under the write lock.
 */
package unnamed

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

object InternalUploadManager {
    internal val uploadTasks: ConcurrentHashMap<String, UploadTask2> = ConcurrentHashMap()
    internal val callbackLock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    internal val callbacks: MutableList<UploadCallback> = ArrayList()

    /**
     * Callback used by upload(): relays each event to every registered callback while holding the
     * read lock, so addCallback cannot change the list during iteration.
     */
    private val broadcastCallback: UploadCallback = object : UploadCallback {
        override fun onStart(identifier: String,  appId: String) {
            val readLock = callbackLock.readLock()
            readLock.lock()
            try {
                for (callback in callbacks) {
                    callback.onStart(identifier, appId)
                }
            } finally {
                readLock.unlock()
            }
        }

        override fun onProgress(identifier: String, appId: String, current: Long, total: Long) {
            val readLock = callbackLock.readLock()
            readLock.lock()
            try {
                for (callback in callbacks) {
                    callback.onProgress(identifier, appId, current, total)
                }
            } finally {
                readLock.unlock()
            }
        }

        override fun onFailed(identifier: String, appId: String, e: Throwable) {
            val readLock = callbackLock.readLock()
            readLock.lock()
            try {
                for (callback in callbacks) {
                    callback.onFailed(identifier, appId, e)
                }
            } finally {
                readLock.unlock()
            }
        }

        override fun onSuccess(
            identifier: String,
            appId: String,
            mediaId: String,
            encryptExt: EncryptMeta,
            size: Long
        ) {
            val readLock = callbackLock.readLock()
            readLock.lock()
            try {
                for (callback in callbacks) {
                    // Listeners get a final progress of 100 out of 100 before onSuccess, under a
                    // separate read-lock hold.
                    callback.onProgress(identifier, appId, 100, 100)
                }
            } finally {
                readLock.unlock()
            }
            val readLock2 = callbackLock.readLock()
            readLock2.lock()
            try {
                for (callback in callbacks) {
                    callback.onSuccess(identifier, appId, mediaId, encryptExt, size)
                }
            } finally {
                readLock2.unlock()
            }
        }
    }

    fun upload(appId: String, identifier: String, path: String) = uploadWithCallback(appId, identifier, path, true, broadcastCallback)

    fun uploadWithCallback(
        appId: String, identifier: String, path: String, encrypt: Boolean, callback: UploadCallback) {
        val task = UploadTask2.create(identifier, appId, encrypt, callback)
        uploadTasks[identifier] = task

        // Stages run in order: path preparation, encryption, dropping of the encryption STARTED
        // event, upload, keeping only the upload SUCCESS event, then a switch to the background
        // scheduler for the two consumers.
        val disposable = UploadPreparer().prepareUpload(identifier, path)
            .flatMap(EncryptFunction(path, task))
            .filter(EncryptStartFilter(identifier))
            .flatMap(UploadEncryptedMapper(task))
            .filter(UploadStateFilter(identifier, task))
            .observeOn(RxSchedulers.background())
            .subscribe(UploadSuccessConsumer(identifier, task), UploadErrorConsumer(identifier))
        task.setDisposable(disposable)
    }

    fun addCallback(callback: UploadCallback) {
        // Read holds of this thread are released before taking the write lock and restored afterwards.
        val readLock = callbackLock.readLock()
        var lockCount = 0
        // A thread that already holds the write lock may take read locks freely, so nothing is
        // released then; otherwise its read holds are dropped, because ReentrantReadWriteLock does
        // not let a reader upgrade to the write lock.
        if (callbackLock.writeHoldCount == 0) {
            lockCount = callbackLock.readHoldCount
            for (i in 0 until lockCount) {
                readLock.unlock()
            }
        }
        val writeLock = callbackLock.writeLock()
        writeLock.lock()
        try {
            callbacks.add(callback)
        } finally {
            // Read holds are taken back before the write lock is released, a downgrade the lock
            // allows, so the caller ends with as many read holds as it started with.
            for (i2 in 0 until lockCount) {
                readLock.lock()
            }
            writeLock.unlock()
        }
    }

    fun cancel(identifier: String) {
        // Removing the task first means its consumers no longer find it, so no success or failure
        // is reported after a cancel.
        uploadTasks.remove(identifier)?.apply {
            cancel()
            Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask $identifier CANCEL")
        }
    }

    fun cancelAll() {
        Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask CANCEL ALL")
        synchronized(uploadTasks) {
            for ((key, value) in uploadTasks) {
                value.cancel()
                Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask $key CANCELED")
            }

            uploadTasks.clear()
        }
    }
}
