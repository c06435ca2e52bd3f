/*
 * Holds mutable view state for a meeting screen. It covers the local user's audio, video, hand-up
 * and screen-share switches, the meeting's identity, its option switches and the ids of locked
 * users. applyConfig copies the identity and options from an AliMeetingJoinConfig and overwrites
 * those fields. The local switches, note, lock ids and other flags are left as they were, so
 * callers update them separately.
 */
package unnamed

import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp

class UiState {
    var shareFromMeeting: Boolean = false
    var selfAudioOn: Boolean = false
    var selfVideoOn: Boolean = false
    var compactPpt: Boolean = false
    var allMute: Boolean = false
    var selfHandUp: Boolean = false
    var selfScreenSharing: Boolean = false

    var title: String = ""
    var meetingId: String = ""
    var note: String = ""

    var meetingCode: String = ""
    var meetingCreatorInfo: CreateMeetingResp.Host? = null
    var isAllMemberSpeech: Boolean = false
    var isAllNoTalk: Boolean = false
    var isNewMemberNoVoice: Boolean = false
    var isAllowInviteOthers: Boolean = false
    var isAllowCallOthers: Boolean = false
    var isLiveSupported: Boolean = false
    var isLiveOn: Boolean = false
    var mainSpeakerMode: Boolean = false
    var silentJoin: Boolean = false
    var micCheckEnabled: Boolean = false
    var layoutSyncEnabled: Boolean = false
    var lockUserId: String = ""
    var allLockUserId: String = ""

    /**
     * Plain getters for the matching fields, kept alongside the public properties.
     */
    fun isMainSpeakerMode(): Boolean = mainSpeakerMode

    fun isSilentJoin(): Boolean = silentJoin

    fun isMicCheckEnabled(): Boolean = micCheckEnabled

    fun isLayoutSyncEnabled(): Boolean = layoutSyncEnabled

    /**
     * Replaces the previous id and does no checking or merging.
     */
    fun updateLockUserId(userId: String) {
        lockUserId = userId
    }

    fun updateAllLockUserId(userId: String) {
        allLockUserId = userId
    }

    /** Takes the meeting's code, title, creator and option switches from the join config. */
    fun applyConfig(config: AliMeetingJoinConfig) {
        // Each call overwrites these fields outright; values from an earlier config are not kept.
        meetingCode = config.meetingCode
        meetingId = config.meetingId
        title = config.meetingName
        meetingCreatorInfo = config.meetingCreatorInfo
        // Meetings show a main speaker (with its locks); one-to-one calls do not.
        mainSpeakerMode = JoinConfigUtils.isMeeting(config.meetingType)
        val options = config.meetingConfigMap
        isAllMemberSpeech = options.allMemberSpeech
        isAllNoTalk = options.allNoTalk
        isNewMemberNoVoice = options.newMemberNoVoice
        isAllowInviteOthers = options.allowInviteOthers
        isAllowCallOthers = options.allowCallOthers
        // meetingToLive is treated as a nullable Boolean. Any non-null value means live is
        // supported, and only true means it is on. For example, false gives supported but off, and
        // null gives neither.
        isLiveSupported = options.meetingToLive != null
        isLiveOn = options.meetingToLive == true
    }
}
