/*
 * Keeps the defaults for muting microphone and camera on join. They are set directly, as
 * DefaultAvSettingCallback does after a successful update, or read from a JSON body by
 * updateConfigs.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl

class RemoteConfigManager(private val meetingManager: AMSDKMeetingManagerImpl) : RemoteConfigListener {
    private var muteAudioOnJoin = false

    private var muteVideoOnJoin = false
    
    override fun setMuteAudioOnJoin(muteAudio: Boolean) {
        this.muteAudioOnJoin = muteAudio
    }
    
    override fun setMuteVideoOnJoin(muteVideo: Boolean) {
        this.muteVideoOnJoin = muteVideo
    }
    
    fun isMuteAudioOnJoin(): Boolean = muteAudioOnJoin

    fun isMuteVideoOnJoin(): Boolean = muteVideoOnJoin

    fun updateConfigs(responseBody: String?) {
        MeetingLogger2.debug("RemoteConfigManager") { "updateConfigs $responseBody" }
        // A null body changes nothing, and a missing key keeps its flag, so {"autoCloseMic":true}
        // sets only the audio flag.
        responseBody?.let {
            try {
                val jsonObject = JSON.parseObject(it)
                if (jsonObject.containsKey("autoCloseMic")) {
                    val muteaudio = jsonObject.getBoolean("autoCloseMic")
                    this.setMuteAudioOnJoin(muteaudio)
                }
                if (jsonObject.containsKey("autoCloseCamera")) {
                    val mutevideo = jsonObject.getBoolean("autoCloseCamera")
                    this.setMuteVideoOnJoin(mutevideo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
