package unnamed

/** Answer of an IDL/RPC call: the decoded result, or the server's error code and reason. */
interface IdlCallback<T> {
    fun onSuccess(result: T?)

    fun onException(code: String?, reason: String?) {}
}
