/*
 * Formats a log line from the initializer result's extraJson. The result object is stored, so
 * extraJson is read at invoke time.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.impl.initialize.AMSDKMeetingInitializer

internal class InitMediaConnectionParamsLog(
    private val initResult: AMSDKMeetingInitializer.InitialResult
) : () -> String {
    override fun invoke(): String {
        return "init media connection with bizParams: ${initResult.extraJson}"
    }
}
