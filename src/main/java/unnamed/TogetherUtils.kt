/*
 * True only when the client's displayName contains participant-for-together, and a null name
 * yields false.
 */
package unnamed

fun MeetingClient.isParticipantForTogether(): Boolean = checkParticipantForTogether(this)

/**
 * 判断是否为一起看的参会者
 */
private fun checkParticipantForTogether(client: MeetingClient?): Boolean {
    return client?.displayName?.contains("participant-for-together") == true
}
