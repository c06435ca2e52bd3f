/*
 * Answers the JS completeOperation call by finding the pending selection whose requestCode the
 * page sends back, then delivering the result to whoever registered it. handle sends the name to
 * handleCompleteOperation. That method reads requestCode and params, takes the PendingRequest out
 * of RequestCodeRegistry and builds a file or folder Observable by its SelectType. Each Observable
 * runs on the ThreadPool executor and hands the files or folder to the stored native
 * ResultCallback, or the params to the stored JS callback. A subscriber then answers the page.
 * PageCloseListener sends an error to JS requesters still registered under one app id.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskFolder
import com.alibaba.taurus.disk.interfaze.model.SelectType

class CompleteOperationHandler : MessageHandler {
    /**
     * accepts and getKeys both read this list, so a name added in init is both accepted and
     * listed.
     */
    private val operationNames = ArrayList<String>()
    /**
     * Each handler instance creates its own PageCloseListener, which keeps no state and reads the
     * shared registry only when called.
     */
    val pageListener: WebAppStatusNotifier.WebAppStatusListener = PageCloseListener()

    init {
        operationNames.add("completeOperation")
    }

    /**
     * Names other than completeOperation fall through without calling the callback.
     */
    override fun handle(name: String, context: ApiRequest, callback: ApiCallback?) {
        when (name) {
            "completeOperation" -> handleCompleteOperation(context, callback)
            else -> {}
        }
    }

    private fun handleCompleteOperation(request: ApiRequest, callback: ApiCallback?) {
        try {
            val json = request.json()
            val params = json.getJSONObject("params")
            val requestCode = json.getString("requestCode")
            // requestCode is the string that RequestCodeRegistry.register returned earlier, such
            // as "0" for the first registration; null or empty fails with code 2 before the
            // registry is touched.
            if (TextUtils.isEmpty(requestCode)) {
                Logger3.error("TaurusDisk", "CompleteOperationMethodHandler", "js call completeOperation params invalid, requestCode=$requestCode")
                callback?.error("2", "js call completeOperation params invalid")
                return
            }
            // take removes the entry, so a repeated completeOperation with the same code finds
            // nothing and returns here without answering.
            val pending = RequestCodeRegistry.take(requestCode) ?: return
            when (pending.type) {
                // subscribeOn moves the callback work onto the shared pool's executor instead of
                // the thread that delivered the JS call.
                SelectType.FILE -> createFileObservable(pending, params)
                        .subscribeOn(Schedulers.from(ThreadPool.getInstance().getExecutor()))
                        .subscribe(FileCompleteSubscriber(callback))
                SelectType.FOLDER -> createFolderObservable(pending, params)
                        .subscribeOn(Schedulers.from(ThreadPool.getInstance().getExecutor()))
                        .subscribe(FolderCompleteSubscriber(callback))
                SelectType.FILE_AND_FOLDER -> Logger3.error("TaurusDisk", "CompleteOperationMethodHandler", "js call completeOperation failed, " + SelectType.FILE_AND_FOLDER + " is not support yet!")
                else -> {}
            }
        } catch (e: Exception) {
            // Catches failures raised while building the chain, for example absent params or files
            // making the parse throw; errors inside a subscribed Observable reach the subscriber's
            // onError instead.
            callback?.error("3", "js call completeOperation error" + e.message)
        }
    }

    // Native requesters receive the selected items through their result callback,
    // JS requesters receive the raw params back.
    private fun createFileObservable(pending: PendingRequest, json: JSONObject): Observable<Boolean> {
        // The file list is parsed when the Observable is built, not when it is subscribed, so a
        // malformed list ends here with code 3.
        val files = json.getJSONArray("files").toJavaList(DiskFile::class.java)
        return if (pending.nativeCallback) {
            Observable.create(ObservableOnSubscribe<Boolean> { e ->
                try {
                    val target = pending.target
                    // Emission waits for the native callback: onSuccess emits true and onError
                    // ends the stream with that exception.
                    target?.fileCallback?.onResult(files, object : DiskService.ErrorCallback {
                        override fun onSuccess() {
                            e.onNext(true)
                        }

                        override fun onError(error: Exception) {
                            e.onError(error)
                        }
                    })
                } catch (error: Exception) {
                    emitErrorSafely(e, error)
                }
            })
        } else Observable.create(ObservableOnSubscribe<Boolean> { e ->
            try {
                val target = pending.target
                // The JS requester gets back the whole params object, not just the files, and true
                // is emitted once success returns.
                target?.jsCallback?.success(json)
                e.onNext(true)
            } catch (ex: Exception) {
                emitErrorSafely(e, ex)
            }
        })
    }

    private fun createFolderObservable(pending: PendingRequest, json: JSONObject): Observable<Boolean> {
        // Both values are read as they stand, null when absent, and copied unchanged into a
        // DiskFolder or a SpaceDirData.
        val spaceId = json.getString("spaceId")
        val dirId = json.getString("dirId")
        return if (pending.nativeCallback) {
            Observable.create(ObservableOnSubscribe<Boolean> { e ->
                try {
                    val folder = DiskFolder()
                    folder.id = dirId
                    folder.spaceId = spaceId
                    // A folder selection travels as a one-element list through the same list-typed
                    // fileCallback that files use.
                    val folders = listOf(folder)
                    val target = pending.target
                    target?.fileCallback?.onResult(folders, object : DiskService.ErrorCallback {
                        override fun onSuccess() {
                            e.onNext(true)
                        }

                        override fun onError(error: Exception) {
                            e.onError(error)
                        }
                    })
                } catch (error: Exception) {
                    emitErrorSafely(e, error)
                }
            })
        } else Observable.create(ObservableOnSubscribe<Boolean> { e ->
            try {
                val target = pending.target
                target?.jsCallback?.success(SpaceDirData(spaceId, dirId).toJson())
                e.onNext(true)
            } catch (ex: Exception) {
                emitErrorSafely(e, ex)
            }
        })
    }

    override fun accepts(name: String): Boolean {
        return operationNames.contains(name)
    }

    override fun getKeys(): List<String> {
        return operationNames
    }

    private class PageCloseListener : WebAppStatusNotifier.WebAppStatusListener {
        override fun onWebAppClose() {
            Logger3.info("TaurusDisk", "CompleteOperationMethodHandler", "page " + "1000000000000004" + " is closed!")
            // Native requesters are skipped and get no notice; entries stay registered, because
            // getByAppId only copies matches.
            for (request in RequestCodeRegistry.getByAppId("1000000000000004")) {
                if (!request.nativeCallback) {
                    request.target?.jsCallback?.error("3", "page " + "1000000000000004" + " is closed!")
                }
            }
        }
    }

    /**
     * The cast holds because both Observables emit only true; the value is ignored, success sends
     * an empty string, and any error becomes code 3 with the exception dropped.
     */
    private class FolderCompleteSubscriber(private val callback: ApiCallback?) : EmptyObserver<Any>() {
        override fun onNext(o: Any) {
            onSuccess(o as Boolean)
        }

        private fun onSuccess(result: Boolean) {
            callback?.success("")
        }

        override fun onError(e: Throwable) {
            callback?.error("3", "js call completeOperation failed")
        }
    }

    /**
     * Behaves like FolderCompleteSubscriber and serves the file path.
     */
    private class FileCompleteSubscriber(private val callback: ApiCallback?) : EmptyObserver<Any>() {
        override fun onNext(o: Any) {
            onSuccess(o as Boolean)
        }

        private fun onSuccess(result: Boolean) {
            callback?.success("")
        }

        override fun onError(e: Throwable) {
            callback?.error("3", "js call completeOperation failed")
        }
    }
}
