package unnamed

/** Result of a network call: onSuccess/onError are called by the transport and hand on to handleSuccess/handleError. */
abstract class NetworkCallback<T> {
    @Suppress("UNCHECKED_CAST")
    open fun onSuccess(t: T?) {
        handleSuccess(t as T)
    }

    open fun onError(error: CallbackError) {
        onFailed(error)
    }

    open fun onFailed(error: CallbackError) {
        handleError(error)
    }

    open fun handleSuccess(t: T) {}

    open fun handleError(error: CallbackError) {}
}
