package unnamed

/** A value or an error from a call that does not throw. */
class CallResult<T> {
    var data: T? = null
    var error: CallbackError? = null
    var success: Boolean = false

    constructor(data: T) {
        this.data = data
        this.success = true
    }

    constructor(error: CallbackError) {
        this.error = error
    }
}
