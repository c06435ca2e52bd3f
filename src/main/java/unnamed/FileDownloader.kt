/*
 * Turns a media download into an RxJava stream of DownloadEvent values. downloadMedia resolves the
 * media id to an HTTP URL and prepares the target file at call time. On each subscription it asks
 * ImSessionHelper to fetch the URL into the path, and maps that helper's callbacks to created,
 * started, progress and success events. Failures, an empty result path and cancellation end the
 * stream through onError. The stream never calls onComplete, so success arrives only as a next
 * event, and every callback drops its event once the subscriber has disposed.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.disk.core.exp.TaskCancelException
import com.laiwang.protocol.media.MediaIdEncodingException
import com.laiwang.protocol.media.MediaIdManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.IOException

class FileDownloader {
    // state: 1 created, 2 started, 3 succeeded, 4 in progress
    class DownloadEvent private constructor(
        val state: Int,
        val downloadKey: String,
        val current: Long = 0L,
        val total: Long = 0L,
        val path: String = ""
    ) {
        companion object {
            fun ofCreated(downloadKey: String): DownloadEvent {
                return DownloadEvent(1, downloadKey)
            }

            fun ofStarted(downloadKey: String, current: Long, total: Long): DownloadEvent {
                return DownloadEvent(2, downloadKey, current, total)
            }

            fun ofProgress(downloadKey: String, current: Long, total: Long): DownloadEvent {
                return DownloadEvent(4, downloadKey, current, total)
            }

            /**
             * Success events carry the saved path and leave current and total at 0.
             */
            fun ofSuccess(downloadKey: String, path: String): DownloadEvent {
                return DownloadEvent(3, downloadKey, 0L, 0L, path)
            }

        }

    }

    /**
     * Set by the onError override and read by every later event, so that callback has to run
     * before the others; reading the key earlier throws UninitializedPropertyAccessException. All
     * subscriptions to one instance share this field and overwrite it.
     */
    private lateinit var downloadKey: String

    /**
     * The URL conversion and the file creation run eagerly and can throw the declared exceptions
     * before any Observable is returned; the download itself starts only on subscription.
     */
    @Throws(MediaIdEncodingException::class, IOException::class)
    fun downloadMedia(mediaId: String, path: String, bizType: String = "DINGDISK"): Observable<DownloadEvent> {
        val url = MediaIdManager.transferToHttpUrl(mediaId)
        val targetFile = File(path)
        // Missing parent directories are created first, because createNewFile fails when the
        // parent folder doesn't exist.
        targetFile.parentFile?.apply {
            if (!exists()) {
                mkdirs()
            }
        }
        // An existing file is kept as it is; otherwise an empty file is created.
        if (!targetFile.exists()) {
            targetFile.createNewFile()
        }
        var finalBizType = bizType
        // An empty bizType passed explicitly is also replaced by DINGDISK, so the session always
        // gets a type.
        if (TextUtils.isEmpty(finalBizType)) {
            finalBizType = "DINGDISK"
        }
        val finalBizType1 = finalBizType
        return Observable.create(
            ObservableOnSubscribe<DownloadEvent> { emitter ->
                val s = ServiceLocator2.get(ImSessionHelper::class.java)
                // When the locator has no ImSessionHelper, nothing is requested and the stream
                // neither emits nor ends.
                s?.fetchSession(
                    SessionIdentity.create(url, path, finalBizType1),
                    object : NoOpCallbackAdapter() {
                        // The key is stored on the downloader before the created event is emitted,
                        // so the events built by later callbacks carry it.
                        override fun onError(downloadKey: String) {
                            this@FileDownloader.downloadKey = downloadKey
                            if (!emitter.isDisposed) {
                                emitter.onNext(DownloadEvent.ofCreated(downloadKey))
                            } else {
                                Logger3.info(
                                    "TaurusDisk",
                                    "RxDownload",
                                    "download task is canceled, so we won't callback OnCreate"
                                )
                            }
                        }

                        override fun onStart() {
                            if (!emitter.isDisposed) {
                                // Started events always report 0 for both current and total.
                                emitter.onNext(DownloadEvent.ofStarted(downloadKey, 0L, 0L))
                            } else {
                                Logger3.info(
                                    "TaurusDisk",
                                    "RxDownload",
                                    "download task is canceled, so we won't callback OnStart"
                                )
                            }
                        }

                        override fun onProgress(current: Long, total: Long) {
                            if (!emitter.isDisposed) {
                                emitter.onNext(DownloadEvent.ofProgress(downloadKey, current, total))
                            } else {
                                Logger3.info(
                                    "TaurusDisk",
                                    "RxDownload",
                                    "download task is canceled, so we won't callback OnProgress"
                                )
                            }
                        }

                        // This parameter shadows the requested path, so the success event carries
                        // the path this callback reports.
                        override fun onWarning(path: String) {
                            if (!emitter.isDisposed) {
                                if (TextUtils.isEmpty(path)) {
                                    emitter.onError(IllegalArgumentException("AimServiceManager return empty mediaId"))
                                } else {
                                    emitter.onNext(DownloadEvent.ofSuccess(downloadKey, path))
                                }
                            } else {
                                Logger3.info(
                                    "TaurusDisk",
                                    "RxDownload",
                                    "download task is canceled, so we won't callback OnSuccess"
                                )
                            }
                        }

                        // The failure message comes from msg, or is "download failed" when msg is
                        // empty.
                        override fun onResult(code: String, msg: String) {
                            if (!emitter.isDisposed) {
                                if (TextUtils.isEmpty(msg)) {
                                    emitter.onError(Exception("download failed"))
                                } else {
                                    emitter.onError(Exception(msg))
                                }
                            } else {
                                Logger3.info(
                                    "TaurusDisk",
                                    "RxDownload",
                                    "download task is canceled, so we won't callback OnFailure"
                                )
                            }
                        }

                        // Treated as cancellation: it ends the stream with TaskCancelException,
                        // and unlike the other callbacks it logs nothing once disposed.
                        override fun onFinish() {
                            if (!emitter.isDisposed) {
                                emitter.onError(TaskCancelException("download task is canceled."))
                            }
                        }
                    })
            }
        )
    }

    companion object

}
