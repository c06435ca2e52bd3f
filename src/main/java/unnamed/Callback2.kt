package unnamed

/**
 * Result of an async call. The transport reports failures through onError, which hands on to
 * onFailure unless overridden, so implementations override either one.
 */
interface Callback2<T> {
    fun onSuccess(data: T?)

    fun onError(error: CallbackError?) {
        onFailure(error)
    }

    fun onFailure(error: CallbackError?) {}
}
