/*
 * Turns a callback-based session fetch into an Observable stream of DownloadState events. download
 * passes mediaId, path and the fixed type "DINGDISK" to the located ImSessionHelper, and each
 * callback becomes one emission. onError supplies the download key and emits "created". onStart
 * and onProgress emit their states, and onWarning with a non-empty mediaId emits "success" and
 * then completes. onResult ends the stream with an error. If no ImSessionHelper is registered, the
 * stream never emits anything.
 */
package unnamed

import android.text.TextUtils

class MediaDownloader {

    /**
     * download media, flow from @param:mediaId
     * @return Observable Rx instance，every time has a event will receive download state in next，
     * the state include status, download key, current bytes, total bytes
     */
    fun download(mediaId: String, path: String): Observable2<DownloadState> = Observable2.create<DownloadState> { emitter ->

        ServiceLocator.get(ImSessionHelper::class.java)?.fetchSession(SessionIdentity.create(mediaId, path, "DINGDISK"), object : NoOpCallbackAdapter() {
            // Set only in onError, per download. Other callbacks read it, so any of them firing
            // first throws.
            private lateinit var downloadKey: String

            // The key is stored before the emit, so the later callbacks can put it on their
            // states.
            override fun onError(downloadKey: String) {
                this.downloadKey = downloadKey
                // Every callback checks isDisposed the same way: once the subscriber has disposed,
                // the event is logged and dropped instead of emitted.
                if (!emitter.isDisposed) {
                    emitter.onNext(DownloadState.ofCreated(downloadKey))
                } else {
                    Logger.info("todo", "RxDownload", "download task is canceled, so we won't callback OnCreate")
                }
            }

            override fun onStart() {
                if (!emitter.isDisposed) {
                    // The started state always carries 0 of 0 bytes.
                    emitter.onNext(DownloadState.ofStarted(downloadKey, 0, 0))
                } else {
                    Logger.info("todo", "RxDownload", "download task is canceled, so we won't callback OnStart")
                }
            }

            override fun onProgress(progress: Long, total: Long) {
                if (!emitter.isDisposed) {
                    emitter.onNext(DownloadState.ofProgress(downloadKey, progress, total))
                } else {
                    Logger.info("todo", "RxDownload", "download task is canceled, so we won't callback OnProgress")
                }
            }

            // Nothing is emitted here; the stream completes after the success event.
            override fun onFinish() {
               
            }

            override fun onResult(errorType: String?, errorCode: String?) {
                if (!emitter.isDisposed) {
                    // A null or empty errorCode gives the message "download failed"; otherwise the
                    // code itself becomes the message, and errorType is not used.
                    if (TextUtils.isEmpty(errorCode)) {
                        emitter.onError(Exception("download failed"))
                    } else {
                        emitter.onError(Exception(errorCode))
                    }
                } else {
                    Logger.info("todo", "RxDownload", "download task is canceled, so we won't callback OnFailure")
                }
            }

            override fun onWarning(mediaId: String?) {
                if (!emitter.isDisposed) {
                    // An empty mediaId ends the stream with IllegalArgumentException. Otherwise
                    // mediaId becomes the success state's path.
                    if (TextUtils.isEmpty(mediaId)) {
                        emitter.onError(IllegalArgumentException("AimServiceManager return empty mediaId"))
                    } else {
                        emitter.onNext(DownloadState.ofSuccess(downloadKey, mediaId!!))
                        emitter.onComplete()
                    }
                } else {
                    Logger.info("todo", "RxDownload", "download task is canceled, so we won't callback OnSuccess")
                }
            }
        })

    }

    /**
     * state: 1 created, 2 started, 3 success, 4 progress
     */
    class DownloadState private constructor(val state: Int, val downloadKey: String, private val current: Long = 0, private val total: Long = 0, val path: String = "") {
        /**
         * The factories fix the state codes: created 1, started 2, success 3, progress 4. current
         * and total are private, so subscribers can read only state, downloadKey and path; for
         * example, ofSuccess("k", "/a") has state 3 and path "/a".
         */
        companion object {
            fun ofCreated(downloadKey: String) = DownloadState(1, downloadKey)
            fun ofStarted(downloadKey: String, current: Long, total: Long) = DownloadState(2, downloadKey, current, total)
            fun ofProgress(downloadKey: String, current: Long, total: Long) = DownloadState(4, downloadKey, current, total)
            fun ofSuccess(downloadKey: String, path: String) = DownloadState(3, downloadKey, path = path)
        }
    }

    companion object

}
