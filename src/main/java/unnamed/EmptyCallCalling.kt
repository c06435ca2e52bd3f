/*
 * Shared CancelableRequest whose cancel does nothing, returned when createMeeting finds the phone
 * not idle.
 */
package unnamed

object EmptyCallCalling : CancelableRequest {

    override fun cancel() {
        // do nothing
    }
}
