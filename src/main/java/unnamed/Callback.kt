package unnamed

/** Result of an async call: the value, or the error of type [E]. */
interface Callback<R, E> {
    fun onSuccess(result: R?)

    fun onError(error: E?)
}
