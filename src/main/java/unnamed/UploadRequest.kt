/*
 * Runs one file upload through the ImSessionHelper service and turns its listener callbacks into a
 * stream of UploadBullet events. upload() picks a mime type. On subscription it builds a
 * ChatIdentity and registers a listener that emits CREATED, STARTED and PROGRESS bullets, a
 * SUCCESS bullet carrying the media id, or an error. Every listener method checks
 * emitter.isDisposed first, so events after disposal are dropped, mostly with a log line.
 * uploadKey and totalSize are shared state between those listener methods.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.core.exp.TaskCancelException
import java.io.File

class UploadRequest (
    private val encryptExt: EncryptMeta
) {
    /**
     * Set by the listener's onError and read by the other callbacks, which therefore rely on that
     * callback arriving first.
     */
    private lateinit var uploadKey: String
    /**
     * Stays zero until a progress event reports a total; the SUCCESS bullet reports this value as
     * its size.
     */
    private var totalSize: Long = 0

    /**
     * Immutable event record. state is one of the constants below, and fields a state does not use
     * are left at 0, empty or null.
     */
    class UploadBullet private constructor(
        val state: Int,
        val uploadKey: String,
        val current: Long,
        val total: Long,
        val mediaId: String,
        val encryptExt: EncryptMeta?
    ) {
        companion object {
            internal const val CREATED = 1
            internal const val STARTED = 2
            internal const val SUCCESS = 3
            internal const val PROGRESS = 4

            fun created(uploadKey: String): UploadBullet {
                return UploadBullet(CREATED, uploadKey, 0, 0, "", null)
            }

            fun started(uploadKey: String, current: Long, total: Long): UploadBullet {
                return UploadBullet(STARTED, uploadKey, current, total, "", null)
            }

            fun success(uploadKey: String, size: Long, mediaId: String, encryptMeta: EncryptMeta): UploadBullet {
                return UploadBullet(SUCCESS, uploadKey, size, size, mediaId, encryptMeta)
            }

            fun progress(uploadKey: String, current: Long, total: Long): UploadBullet {
                return UploadBullet(PROGRESS, uploadKey, current, total, "", null)
            }
        }
    }

    fun upload(path: String): Observable2<UploadBullet> {
        // Encrypted files are uploaded with a generic mime type.
        var mimeType: String? = if (!DingSecretHelper.isEncrypted(encryptExt)) {
            FileTypeUtils.getMimeType(path)
        } else {
            "file/unknown"
        }
        // Covers a null mime type from FileTypeUtils for unencrypted files.
        if (mimeType == null) {
            mimeType = "file/unknown"
        }
        Logger.i("TaurusDisk", "RxUpload", "upload file mimetype=$mimeType")

        // A missing file is only logged; the upload is still attempted.
        if (!File(path).exists()) {
            Logger.i("TaurusDisk", "RxUpload", "upload file is not exist, path = $path")
        }
        return Observable2.create { emitter ->
            val service = ServiceLocator.get(ImSessionHelper::class.java)
            val identity = ChatIdentity.create(
                path,
                "DINGDISK",
                mimeType
            )
            // If no ImSessionHelper is registered, the call is skipped and the observable emits
            // nothing.
            service?.fetchChat(
                identity,
                object : NoOpListenerAdapter() {
                    // Receives the upload key, stores it for later bullets and emits CREATED.
                    override fun onError(uploadKey: String) {
                        this@UploadRequest.uploadKey = uploadKey
                        if (!emitter.isDisposed) {
                            emitter.onNext(UploadBullet.created(uploadKey))
                        } else {
                            Logger.i("TaurusDisk", "RxUpload", "upload task is canceled, so we won't callback OnCreate")
                        }
                    }

                    override fun onStart() {
                        if (!emitter.isDisposed) {
                            emitter.onNext(UploadBullet.started(uploadKey, 0, 0))
                        } else {
                            Logger.i("TaurusDisk", "RxUpload", "upload task is canceled, so we won't callback OnStart")
                        }
                    }

                    // Ends the stream with an error, using errMsg as the message when it is
                    // present and a fixed message when it is null or empty.
                    override fun onResult(errCode: String?, errMsg: String?) {
                        if (!emitter.isDisposed) {
                            if (TextUtils.isEmpty(errMsg)) {
                                emitter.onError(Exception("AimServiceManager upload failed"))
                            } else {
                                emitter.onError(Exception(errMsg))
                            }
                        } else {
                            Logger.i("TaurusDisk", "RxUpload", "upload task is canceled, so we won't callback OnFailure")
                        }
                    }

                    override fun onProgress(current: Long, total: Long) {
                        // For example, progress(100, 4000) then progress(200, 4000) leaves
                        // totalSize at 4000, taken from the first event; a reported total of 0
                        // leaves it open for a later event to set.
                        if (0L == totalSize) {
                            totalSize = total
                        }
                        if (!emitter.isDisposed) {
                            emitter.onNext(UploadBullet.progress(uploadKey, current, total))
                        } else {
                            Logger.i("TaurusDisk", "RxUpload", "upload task is canceled, so we won't callback OnProgress")
                        }
                    }

                    // A non-empty mediaId yields a SUCCESS bullet carrying totalSize and this
                    // request's encryptExt; an empty or null mediaId ends the stream with
                    // IllegalArgumentException.
                    override fun onWarning(mediaId: String?) {
                        if (!emitter.isDisposed) {
                            if (TextUtils.isEmpty(mediaId)) {
                                Logger.i("TaurusDisk", "RxUpload", "mediaId is empty, so upload is failed")
                                emitter.onError(IllegalArgumentException("mediaId is empty"))
                            } else {
                                val bullet = UploadBullet.success(uploadKey, totalSize, mediaId!!, encryptExt)
                                emitter.onNext(bullet)
                            }
                        } else {
                            Logger.i("TaurusDisk", "RxUpload", "upload task is canceled, so we won't callback OnSuccess")
                        }
                    }

                    // Ends the stream with TaskCancelException, which reaches UploadErrorConsumer
                    // as a failure.
                    override fun onFinish() {
                        if (!emitter.isDisposed) {
                            emitter.onError(TaskCancelException("upload task is canceled."))
                        }
                    }
                })
        }
    }

    companion object
}
