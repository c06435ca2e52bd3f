/*
 * Formats a requestAudioMute log line from the stored name and mute flag.
 */
package com.obravex.meeting.impl.manager

internal class RequestAudioMuteLog(
    private val name: String,
    private val isMute: Boolean
) : () -> String {
    override fun invoke(): String {
        return "requestAudioMute $name $isMute"
    }
}
