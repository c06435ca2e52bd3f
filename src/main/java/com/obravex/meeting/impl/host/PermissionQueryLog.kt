/*
 * Builds the permission-query success log text by appending the raw response body.
 */
package com.obravex.meeting.impl.host

internal class PermissionQueryLog(private val responseBody: String) : () -> String {
    override fun invoke(): String = "permissionQuery success $responseBody"
}
