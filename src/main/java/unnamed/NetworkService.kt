package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

/**
 * Sends a request to the app's server over the registered [HttpClient]: the answer's body goes to
 * [ApiCallback.onUploadSuccess], a failure to [ApiCallback.onError].
 */
open class NetworkService {
    open fun <T> sendRequest(request: NetworkRequest, clazz: Class<T>, callback: ApiCallback) {
        val client = ServiceLocator2.get(HttpClient::class.java)
        if (client == null) {
            callback.onError(ApiError("-1", "no http client"))
            return
        }
        client.sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                callback.onUploadSuccess(data)
            }

            override fun onError(error: CallbackError?) {
                callback.onError(ApiError(error?.errorCode, error?.errorMsg))
            }
        })
    }
}
