/*
 * Holds four private flags for audio, video, share and chat, all false by default.
 */
package unnamed

class MediaState(
    private val unMuteAudio: Boolean = false,
    private val unMuteVideo: Boolean = false,
    private val share: Boolean = false,
    private val chat: Boolean = false
)
