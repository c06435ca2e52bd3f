/*
 * Uploads a picture by sending its path and origin id through the located HTTP client. The reply
 * body becomes the string result, and any failure becomes a plain string error message.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

/** Uploads a picture (e.g. a video's cover) and answers its URL. */
object PicUploader {
    const val PATH_UPLOAD = "/media/uploadPic"

    interface UploadCallback<R, E> {
        fun onSuccess(result: R)

        fun onError(error: E)
    }

    @JvmStatic
    fun upload(path: String, origId: String, callback: UploadCallback<String, String>) {
        val client = ServiceLocator2.get(HttpClient::class.java)
        // Without a client the callback fails at once and no request is sent.
        if (client == null) {
            callback.onError("no HttpClient")
            return
        }
        val request = NetworkRequest.Builder().path(PATH_UPLOAD).param("path", path).param("origId", origId).build()
        client.sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                // A null or empty body is reported as an error, so onSuccess here only ever
                // receives a non-empty string.
                if (data.isNullOrEmpty()) callback.onError("empty answer") else callback.onSuccess(data)
            }

            override fun onError(error: CallbackError?) {
                // Falls back to a fixed message when the error or its message is null.
                callback.onError(error?.errorMsg ?: "upload failed")
            }
        })
    }
}
