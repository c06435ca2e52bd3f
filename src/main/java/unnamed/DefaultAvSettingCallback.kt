/*
 * Handles the reply to a default audio/video setting request. Both outcomes are reported to the
 * MuteAllCallback through MainThread2.dispatcher.
 */
package unnamed

class DefaultAvSettingCallback(
    private val manager: RemoteConfigManager,
    private val muteAudio: Boolean,
    private val muteVideo: Boolean,
    val callBack: MuteAllCallback
) : SendCallback {
    override fun onSuccess(responseBody: String?) {
        MeetingLogger2.debug("RemoteConfigManager") { "updateDefaultAVSetting onSuccess $responseBody" }
        // The join defaults are stored only on success, so a failed request leaves the manager's
        // previous values in place.
        manager.setMuteAudioOnJoin(muteAudio)
        manager.setMuteVideoOnJoin(muteVideo)
        MainThread2.dispatcher.post {
            callBack.onSuccess()
        }

    }

    override fun onFailure(errCode: String, errMsg: String) {
        MeetingLogger2.debug("RemoteConfigManager") { "updateDefaultAVSetting onFailed $errCode $errMsg" }
        MainThread2.dispatcher.post {
            callBack.onFailure(errCode, errMsg)
        }
    }
}
