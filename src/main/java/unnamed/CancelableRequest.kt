package unnamed

/** Handle of a request in flight. */
interface CancelableRequest {
    fun cancel()
}
