/*
 * Stateless CancelableRequest returned when finishMeeting sends nothing; its cancel does nothing.
 */
package unnamed

object EmptyFinishCall : CancelableRequest {
    override fun cancel() {

    }
}
