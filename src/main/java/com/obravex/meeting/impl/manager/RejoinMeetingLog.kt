/*
 * Formats the internal leave code and error message into a rejoin log line when invoked.
 */
package com.obravex.meeting.impl.manager

internal class RejoinMeetingLog(
    private val internalLeaveCode: String,
    private val errorMsg: String
) : () -> String {
    override fun invoke(): String {
        return "rejoin meeting when failed ${internalLeaveCode} $errorMsg"
    }
}
