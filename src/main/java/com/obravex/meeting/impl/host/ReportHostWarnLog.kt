/*
 * Builds a warning log line that gives the action after "action:", followed by the warning code
 * and message.
 */
package com.obravex.meeting.impl.host

internal class ReportHostWarnLog(
    private val action: String,
    private val warnCode: String,
    private val warnMsg: String
) : () -> String {
    override fun invoke(): String = "reportHostWarn action:$action $warnCode $warnMsg"
}
