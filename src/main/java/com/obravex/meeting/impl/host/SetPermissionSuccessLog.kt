/*
 * Builds the permission-set success log text by appending the raw response body.
 */
package com.obravex.meeting.impl.host

internal class SetPermissionSuccessLog(private val responseBody: String) : () -> String {
    override fun invoke(): String = "setMeetingPermission success: $responseBody"
}
