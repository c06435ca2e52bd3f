/*
 * Builds the log text for a request to mute a client's audio, naming its user id and the mute
 * flag.
 */
package unnamed

import kotlin.jvm.internal.Lambda

import org.jetbrains.annotations.NotNull

internal class AudioMuteActionMessage(private val client:MeetingClient2, val mute:Boolean) : Lambda<String>(0), Function0<String> {
    @NotNull
    override fun invoke(): String = "action requestAudioMute ${client.userId}  $mute"
}
