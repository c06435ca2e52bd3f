/*
 * Singleton supplier of the fixed log text for a failed client-permission parse.
 */
package com.obravex.meeting.impl.host

internal object ParseClientPermissionFailedLog : () -> String {
    override fun invoke(): String = "parse client permission info failed"
}
