/*
 * Formats the mute flag as the "stop capture" value in a camera log line.
 */
package com.obravex.meeting.impl.manager

internal class StartCameraActionLog(
    private val isMute: Boolean
) : () -> String {
    override fun invoke(): String {
        return "start camera action, stop capture:$isMute"
    }
}
