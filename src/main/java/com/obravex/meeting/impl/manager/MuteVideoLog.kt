/*
 * Formats name and mute flag, so "a" and true give "muteVideo a true".
 */
package com.obravex.meeting.impl.manager

internal class MuteVideoLog(
    private val name: String,
    private val isMute: Boolean
) : () -> String {
    override fun invoke(): String {
        return "muteVideo $name $isMute"
    }
}
