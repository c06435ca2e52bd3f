package unnamed

/** Result of a meeting control call: onResult hands the body on to onSuccess; errors come with a code. */
abstract class ApiCallback2<T> {
    open fun onResult(body: T?) {
        onSuccess(body)
    }

    open fun onSuccess(o: T?) {}

    open fun onError(code: String, msg: String?) {}
}
