package unnamed

/**
 * 不做任何事的空请求
 */
object EmptyCallInMeeting : CancelableRequest {

    /**
     * No request exists behind this handle, so cancelling has nothing to stop.
     */
    override fun cancel() {
        // do nothing
    }
}
