package unnamed

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

/** Stages of one drive upload, told to the web app or native caller that started it. */
interface UploadCallback {
    fun onStart(identifier: String, appId: String)

    fun onProgress(identifier: String, appId: String, uploaded: Long, total: Long)

    fun onFailed(identifier: String, appId: String, e: Throwable)

    fun onSuccess(identifier: String, appId: String, mediaId: String, encryptExt: EncryptMeta, size: Long)
}
