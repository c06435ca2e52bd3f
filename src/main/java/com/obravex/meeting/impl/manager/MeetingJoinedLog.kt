/*
 * Formats the joined flag into a log line, so true gives "onJoinedMeeting true".
 */
package com.obravex.meeting.impl.manager

internal class MeetingJoinedLog(
    private val isMeetingJoined: Boolean
): () -> String {
    override fun invoke(): String {
        return "onJoinedMeeting $isMeetingJoined"
    }
}
