/*
 * Builds a failure log line with the api name after "api:", then the error code and message,
 * separated by spaces.
 */
package com.obravex.meeting.impl.host

internal class ReportHostMessageFailedLog(
    private val apiName: String,
    private val errCode: String,
    private val errMsg: String
) : () -> String {
    override fun invoke(): String = "reportHostMessageFailed api:$apiName $errCode $errMsg"
}
