package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

/**
 * The app's calls to its server. request answers {model, error}; execute answers {body, error}.
 * Exactly one of the two is set.
 */
interface HttpService {
    fun <T> request(request: NetworkRequest, clazz: Class<T>): Result<T>

    fun <T> execute(request: NetworkRequest, clazz: Class<T>): Response<T>

    /** Sends [request] and hands its answer to [callback]: onSuccess with the model, else onError. */
    fun <T> sendRequest(request: NetworkRequest, clazz: Class<T>, callback: NetworkCallback<in T>) {
        val result = request(request, clazz)
        if (result.error != null) callback.onError(result.error) else callback.onSuccess(result.model)
    }

    /** The drive's form of request: the model or the error as a DiskResult. */
    fun <T> sendRequest(request: NetworkRequest, clazz: Class<T>): DiskResult<T> {
        val result = request(request, clazz)
        val error = result.error
        return if (error == null) DiskResult.of(result.model) else DiskResult(error)
    }

    /** sendRequest for callers that keep a handle; the answer has come when this returns, so the handle cancels nothing. */
    fun <T> request(request: NetworkRequest, clazz: Class<T>, callback: NetworkCallback<in T>): CancelableRequest? {
        sendRequest(request, clazz, callback)
        return object : CancelableRequest {
            override fun cancel() {}
        }
    }

    /** Sends [request] and hands its answer to [callback]; the handle cancels nothing once answered. */
    fun <T> send(request: NetworkRequest, clazz: Class<T>, callback: NetworkCallback<in T>): CancelableRequest? {
        val result = request(request, clazz)
        val error = result.error
        if (error != null) callback.onError(error) else callback.onSuccess(result.model)
        return object : CancelableRequest {
            override fun cancel() {}
        }
    }

    class Result<T>(val model: T?, val error: CallbackError?)

    class Response<T>(val body: T?, val error: CallbackError?)
}
