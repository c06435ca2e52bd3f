package unnamed

/** The answer channel of a JS API call: a result, or a code and message. */
open class ApiCallback {
    open fun onSuccess(result: Any?) {}

    open fun onFailure(code: String?, msg: String?) {}

    fun success(result: Any?) = onSuccess(result)

    fun error(code: String?, msg: String?) = onFailure(code, msg)

    fun onFail(code: String?, msg: String?) = onFailure(code, msg)

    fun onError(code: String?, msg: String?) = onFailure(code, msg)
}
