/*
 * Stateless CancelableRequest returned when getMeetingInfo sends nothing; its cancel does nothing.
 */
package unnamed

object EmptyMeetingInfoCall : CancelableRequest {
    override fun cancel() {

    }
}
