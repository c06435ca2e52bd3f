/*
 * Stateless CancelableRequest returned when getPreMeetingInfo sends nothing; its cancel does
 * nothing.
 */
package unnamed

object EmptyPreMeetingInfoCall : CancelableRequest {
    override fun cancel() {

    }
}
