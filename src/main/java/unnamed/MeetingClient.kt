/*
 * Describes one meeting participant: stream control, render-view attachment, role and presence
 * flags, network quality and attached user data. Each stream operation reports back through an
 * optional callback. Implementors supply only the abstract members, because the default members
 * below them are other names that forward to those members. Two extension properties outside the
 * interface derive uuid and isVideoMuted from sessionId and isVideoEnabled.
 */
package unnamed

import com.obravex.meeting.api.AMSDKNetworkQuality
import com.obravex.meeting.api.AMSDKNetworkStatus
import com.obravex.meeting.api.member.AMSDKClientType

interface MeetingClient {
    val isLocal: Boolean
    fun attachStream(callback: MeetingCallback?)
    fun attachRenderView(renderView: RenderView?)
    fun detachRenderView(renderView: RenderView?)
    fun setStreamEnabled(enabled: Boolean, callback: MeetingCallback?)
    fun setStreamMuted(muted: Boolean, callback: MeetingCallback?)
    fun setStreamLocked(locked: Boolean, callback: MeetingCallback?)
    val isAudioEnabled: Boolean
    val isVideoEnabled: Boolean
    fun getProperty(key: String): String?
    val clientType: AMSDKClientType
    val joinTime: Long
    val networkQuality: AMSDKNetworkQuality
    val networkStatus: AMSDKNetworkStatus
    fun getUserData(): Any?
    val userId: String?
    val sessionId: String?
    val displayName: String
    fun setUserData(data: Any?)
    val isSpeaking: Boolean
    val isScreenSharing: Boolean

    @get:Deprecated(
        "判断是否是主持人请使用isHost, 判断是否是创建人请使用 isCreator"
    )
    /**
     * Deprecated: its message points callers to isHost to check for the host and to isCreator to
     * check for the creator.
     */
    val isHostOrCreator: Boolean

    val isHost: Boolean
    val isCreator: Boolean
    val isRaisingHand: Boolean
    val isPinned: Boolean
    val isOnlineNow: Boolean
    val isMuted: Boolean
    fun release()

    /**
     * Derived only from isAudioEnabled, so a disabled audio stream counts as muted.
     */
    val isAudioMuted: Boolean get() = !isAudioEnabled

    /**
     * MuteAllCallback can be passed where a MeetingCallback is expected, so it must be a subtype
     * of MeetingCallback.
     */
    fun muteAudio(mute: Boolean, callback: MuteAllCallback?) = setStreamMuted(mute, callback)

    /**
     * Muting video maps to the stream lock, not to setStreamMuted. Changing this mapping changes
     * what every muteVideo caller does.
     */
    fun muteVideo(mute: Boolean, callback: MuteAllCallback?) = setStreamLocked(mute, callback)

    fun enableVideo(enable: Boolean, callback: MuteAllCallback?) = setStreamEnabled(enable, callback)

    val isTalking: Boolean get() = isSpeaking

    val isMainSpeaker: Boolean get() = isPinned

    val isOnline: Boolean get() = isOnlineNow

    /**
     * Uplink and downlink both return the same networkQuality value, so they can never differ.
     */
    val uplinkQuality: AMSDKNetworkQuality get() = networkQuality

    val downlinkQuality: AMSDKNetworkQuality get() = networkQuality

    val isSharingScreen: Boolean get() = isScreenSharing

    fun setUserInfo(userInfo: Any?) = setUserData(userInfo)

    companion object {
        // Quality reported when no measured value is used. defaultNetworkQuality returns this same
        // constant.
        val DEFAULT_NETWORK_QUALITY: AMSDKNetworkQuality = AMSDKNetworkQuality.GRADE_THREE

        fun defaultNetworkQuality(): AMSDKNetworkQuality = DEFAULT_NETWORK_QUALITY
    }
}

/** The client's session uuid. */
val MeetingClient.uuid: String? get() = sessionId

/**
 * Mirrors isAudioMuted: false when video is enabled, true when it is disabled.
 */
val MeetingClient.isVideoMuted: Boolean get() = !isVideoEnabled
