package unnamed

/** Receives the mute-on-join defaults from remote config or after the server acked them. */
interface RemoteConfigListener {
    fun setMuteAudioOnJoin(muteAudio: Boolean)

    fun setMuteVideoOnJoin(muteVideo: Boolean)
}
