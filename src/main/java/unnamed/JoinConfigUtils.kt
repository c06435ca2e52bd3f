package unnamed

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.UserConfig

/** Join-config helpers of the meeting screens: meeting kinds, config from a server answer, tips. */
object JoinConfigUtils {

    private val handler = Handler(Looper.getMainLooper())

    /** A meeting (not a one-to-one call): "video" or "voice". */
    fun isMeeting(meetingType: String?): Boolean = meetingType == "video" || meetingType == "voice"

    /** A one-to-one call: "videoCall" or "voiceCall". */
    fun isCallType(meetingType: String?): Boolean = meetingType == "videoCall" || meetingType == "voiceCall"

    /** The join config for the meeting the server answered with; null without code or uuid. */
    fun createJoinConfig(userConfig: UserConfig, resp: CreateMeetingResp): AliMeetingJoinConfig? {
        val userId = userConfig.userId
        val code = resp.meetingCode
        val uuid = resp.meetingUuid
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(code) || TextUtils.isEmpty(uuid)) return null
        return AliMeetingJoinConfig.Builder()
            .withUserId(userId!!)
            .withMeetingCode(code!!)
            .withMeetingId(uuid!!)
            .withMeetingName(resp.meetingName ?: "")
            .withMeetingType(resp.meetingType)
            .withMeetingCreatorInfo(resp.host)
            .withMeetingConfigMap(resp.configMap)
            .withOpenCameraDefault(userConfig.openCamera)
            .withMuteAudioDefault(userConfig.muteAudio)
            .withOpenSpeakerDefault(userConfig.openSpeaker)
            .build()
    }

    /** A short in-meeting tip. */
    fun showTip(text: String?) = showToast(text)

    /** A toast on the main thread; empty text shows nothing. */
    fun showToast(text: String?) {
        if (TextUtils.isEmpty(text)) return
        postDelayed({ Toast.makeText(AppContextHolder.getAppContext(), text, Toast.LENGTH_SHORT).show() })
    }

    /** Runs [block] on the main thread after [delayMillis]. */
    fun postDelayed(block: () -> Unit, delayMillis: Long = 0) {
        handler.postDelayed(block, delayMillis)
    }

    /** Drops the tips and tasks still waiting. */
    fun clear() {
        handler.removeCallbacksAndMessages(null)
    }
}
