/*
 * Builds the lock-change success log text; a null response body prints as "null".
 */
package com.obravex.meeting.impl.host

internal class ChangeLockStatusSuccessLog(private val responseBody: String?) : () -> String {
    override fun invoke(): String = "changeMeetingLockStatus success, $responseBody"
}
