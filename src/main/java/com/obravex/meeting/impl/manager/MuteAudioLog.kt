/*
 * Joins the name, mute flag, operation and message id into one log line when invoked.
 */
package com.obravex.meeting.impl.manager

internal class MuteAudioLog(
    private val name: String,
    private val isMute: Boolean,
    private val operation: String,
    private val messageId: String
) : () -> String {
    override fun invoke(): String {
        return "muteAudio $name $isMute $operation  messageId:$messageId"
    }
}
