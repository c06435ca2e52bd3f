package unnamed

/** The answer of one RPC request. */
interface ResponseListener<T> {
    fun onSuccess(result: T)

    fun onFailure(code: String, reason: String?)
}
