package unnamed

/** The answer channel of a JS API call (a result, or a code and message) or of a network call. */
open class ApiCallback {
    open fun onSuccess(result: Any?) {}

    open fun onFailure(code: String?, msg: String?) {}

    fun success(result: Any?) = onSuccess(result)

    fun error(code: String?, msg: String?) = onFailure(code, msg)

    fun onFail(code: String?, msg: String?) = onFailure(code, msg)

    fun onError(code: String?, msg: String?) = onFailure(code, msg)

    /** A failure with the error's data; the data is not passed on. */
    fun onError(code: String?, msg: String?, data: Any?) = onFailure(code, msg)

    /** A network answer's body (an uploaded file's media id); hands on to [onSuccess]. */
    open fun onUploadSuccess(mediaId: String?) = onSuccess(mediaId)

    /** A failed network call; hands on to [onFailure]. */
    open fun onError(error: ApiError) = onFailure(error.errorCode, error.errorMsg)
}
