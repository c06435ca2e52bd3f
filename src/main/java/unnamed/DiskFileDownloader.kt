/*
 * Wraps a callback-based file fetch from the located DiskApi2 service in an RxJava Observable of
 * DownloadState events. download builds a DiskFileRequest from the file, target path and rename
 * flag, and observeDownload starts fetchFile with a listener on each subscription. The listener
 * turns callbacks into created, progress and success states or an error, each checking isDisposed
 * first so nothing reaches a subscriber that has gone. The identifier passed to onFailure is kept
 * in downloadKey and stamped onto later progress and success states.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.taurus.disk.interfaze.model.DiskFile

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.HashMap

class DiskFileDownloader {

    /**
     * Shared by every subscription of this instance; onProgress and onComplete read it, so
     * onFailure must set it first or the lateinit read throws.
     */
    private lateinit var downloadKey: String

    /**
     * Nothing runs until the returned Observable is subscribed, and each subscription starts its
     * own fetch with the same request.
     */
    fun download(diskFile: DiskFile, destPath: String, isAutoRename: Boolean = true): Observable<DownloadState> {
        val request = DiskFileRequest.Builder(diskFile).setPath(destPath).setAutoRename(isAutoRename).build()
        return observeDownload(request)
    }

    private fun observeDownload(request: DiskFileRequest): Observable<DownloadState> {
        return Observable.create(object : ObservableOnSubscribe<DownloadState> {

            override fun subscribe(emitter: ObservableEmitter<DownloadState>) {
                // If no DiskApi2 is registered, the safe call skips fetchFile and the stream emits
                // nothing at all.
                val diskApi2: DiskApi2? = ServiceLocator2.get<DiskApi2>(DiskApi2::class.java)
                diskApi2?.fetchFile(request, object : DiskApi2.TaskListener {
                    override fun onFailure(identifier: String) {
                        // Stored before the disposal check, so the key is set even when the
                        // created state is dropped.
                        downloadKey = identifier
                        if (!emitter.isDisposed) {
                            emitter.onNext(DownloadState.ofCreated(identifier))
                        } else {
                            CDocumentsLog.logInfo(tag, "download task is canceled, so we won't callback OnCreate")
                        }
                    }

                    override fun onProgress(totalBytes: Long, sentBytes: Long) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(DownloadState.ofProgress(downloadKey, totalBytes, sentBytes))
                        } else {
                            CDocumentsLog.logInfo(tag, "download task is canceled, so we won't callback OnProgress")
                        }
                    }

                    // A non-empty path emits the success state; an empty or null path is tracked
                    // with code -1 and the mediaId, then ends the stream with an error.
                    override fun onComplete(diskFile: DiskFile, path: String) {
                        CDocumentsLog.logVerbose(tag, "onSuccess path = $path")
                        if (!emitter.isDisposed) {
                            if (TextUtils.isEmpty(path)) {
                                val props = HashMap<String, String>(1)
                                props["mediaId"] = diskFile.mediaId
                                CloudTracker.track(
                                    "CloudDocuments",
                                    "cspace_download_file",
                                    "-1",
                                    "path is null", props
                                )

                                emitter.onError(IllegalArgumentException("AimServiceManager return empty mediaId"))
                            } else {
                                CloudTracker.track(
                                    "CloudDocuments",
                                    "cspace_download_file",
                                    null as String?
                                ) // success
                                emitter.onNext(DownloadState.ofSuccess(downloadKey, path))
                            }
                        } else {
                            CDocumentsLog.logInfo(tag, "download task is canceled, so we won't callback OnSuccess")
                        }
                    }

                    // Tracked even after the subscriber has disposed; an empty errorMsg falls back
                    // to the generic "download failed" message.
                    override fun onStatus(errorCode: String, errorMsg: String) {
                        CloudTracker.track(
                            "CloudDocuments",
                            "cspace_download_file",
                            errorCode,
                            errorMsg
                        )

                        if (!emitter.isDisposed) {
                            if (TextUtils.isEmpty(errorMsg)) {
                                emitter.onError(Exception("download failed"))
                            } else {
                                emitter.onError(Exception(errorMsg))
                            }
                        } else {
                            CDocumentsLog.logInfo(tag, "download task is canceled, so we won't callback OnFailure")
                        }
                    }
                })
            }
        })
    }

    /**
     * Immutable record of one download event, built only through the companion factories; fields a
     * state does not use keep their defaults of 0 or "".
     */
    class DownloadState private constructor(
        // 1 = created, 3 = success, 4 = progress
        val state: Int,
        val downloadKey: String,
        val current: Long = 0,
        val total: Long = 0,
        val path: String = ""
    ) {

        companion object {

            fun ofCreated(downloadKey: String): DownloadState {
                return DownloadState(1, downloadKey)
            }

            fun ofSuccess(downloadKey: String, path: String): DownloadState {
                return DownloadState(3, downloadKey, path = path)
            }

            /**
             * Progress states carry no path, and success states carry no byte counts.
             */
            fun ofProgress(downloadKey: String, current: Long, total: Long): DownloadState {
                return DownloadState(4, downloadKey, current = current, total = total)
            }
        }

    }

    companion object {
        private const val tag = "RxDownload"
    }

}
