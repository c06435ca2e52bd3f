package unnamed

/** Outcome of an operation with no result: success, or the failure's code and message. */
interface ResultCallback {
    fun onSuccess()

    fun onFailure(code: String, msg: String)
}
