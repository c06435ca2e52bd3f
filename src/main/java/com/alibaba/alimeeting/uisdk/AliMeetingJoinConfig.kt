/*
 * Holds the settings used to start or rejoin a meeting, assembled through the nested Builder.
 * Callers chain with-methods on a Builder, each storing one value and returning the same Builder,
 * then call build(), which hands the Builder to the private constructor that copies every value
 * across. The object is Serializable, and several properties are var: the retry path in
 * MeetingErrorFragment changes openMemberList and the config map flags on an already built config
 * before relaunching with it.
 */
package com.alibaba.alimeeting.uisdk

import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.MeetingConfigMap
import java.io.Serializable

/**
 * The constructor is private, so Builder.build() is the only way to create one. userId,
 * meetingCode, meetingId and meetingName are read with !!, so building without any of them throws
 * NullPointerException.
 */
class AliMeetingJoinConfig private constructor(builder: AliMeetingJoinConfig.Builder) : Serializable {
    val userId: String = builder.userId!!
    val meetingCode: String = builder.meetingCode!!
    val meetingId: String = builder.meetingId!!
    var meetingName: String = builder.meetingName!!
    /**
     * meetingType is never null: the Builder starts it at "video" and withMeetingType ignores
     * null.
     */
    val meetingType: String = builder.meetingType
    var bizScene: String? = builder.bizScene
    /**
     * A null config map from the Builder is replaced by a fresh MeetingConfigMap, so callers can
     * write its flags without a null check.
     */
    val meetingConfigMap: MeetingConfigMap = builder.meetingConfigMap ?: MeetingConfigMap()
    val meetingCreatorInfo: CreateMeetingResp.Host? = builder.meetingCreatorInfo
    var openCameraDefault = builder.openCameraDefault
    var openMemberList = builder.openMemberList
    var conversationId = builder.conversationId
    var muteAudioDefault = builder.muteAudioDefault
    val securityTransport: Boolean = builder.securityTransport
    val useProvidedUserInfo: Boolean = builder.useProvidedUserInfo
    var meetingDetailConfig: AliMeetingDetailConfig? = builder.meetingDetailConfig
    val onlyMasterCanMuteAudio: Boolean = builder.onlyMasterCanMuteAudio

    val onlyMasterCanHangUp: Boolean = builder.onlyMasterCanHangUp
    val showMeetingFinishPage: Boolean = builder.showMeetingFinishPage

    var openSpeakerDefault: Boolean = builder.openSpeakerDefault
    val enableFullScreenHanlde: Boolean = builder.enableFullScreenHanlde
    val enableSmallScreenHanlde: Boolean = builder.enableSmallScreenHanlde
    var preJoin: Boolean = builder.preJoin

    /**
     * Builder fields have private setters, so they change only through the with-methods. Optional
     * values that are never set keep the defaults declared here, such as camera on, speaker on,
     * audio not muted and openMemberList 0.
     */
    class Builder {
        var userId: String? = null
            private set
        var meetingCode: String? = null
            private set
        var meetingId: String? = null
            private set
        var meetingType: String = "video"
            private set
        var meetingName: String? = null
            private set
        var meetingConfigMap: MeetingConfigMap? = null
            private set
        var meetingCreatorInfo: CreateMeetingResp.Host? = null
            private set

        var openCameraDefault: Boolean = true
            private set

        var openSpeakerDefault: Boolean = true
            private set
        var preJoin: Boolean = true
            private set

        /**
         * openMemberList is an Int rather than a flag; the retry path sets it back to 0 on the
         * built config before rejoining.
         */
        var openMemberList: Int = 0
            private set
        var conversationId: String? = null
            private set
        var enableFullScreenHanlde: Boolean = true
            private set
        var enableSmallScreenHanlde: Boolean = true
            private set
        var muteAudioDefault: Boolean = false
            private set
        var onlyMasterCanMuteAudio: Boolean = false
            private set
        var onlyMasterCanHangUp: Boolean = false
            private set
        var useProvidedUserInfo: Boolean = true
            private set
        var securityTransport: Boolean = false
            private set
        var bizScene: String? = null
            private set
        var showMeetingFinishPage = false
            private set
        var meetingDetailConfig: AliMeetingDetailConfig? = null
            private set

        fun withUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun withMeetingCode(meetingCode: String): Builder {
            this.meetingCode = meetingCode
            return this
        }

        fun withMeetingId(meetingId: String): Builder {
            this.meetingId = meetingId
            return this
        }

        /**
         * Passing null keeps the current meetingType, so a builder given null still ends up with
         * "video"; withBizScene, by contrast, stores null as given.
         */
        fun withMeetingType(value: String?): Builder {
            value?.let { this.meetingType = it }
            return this
        }

        fun withBizScene(value: String?): Builder {
            this.bizScene = value
            return this
        }

        fun withMeetingName(meetingName: String): Builder {
            this.meetingName = meetingName
            return this
        }

        fun withMeetingConfigMap(meetingConfigMap: MeetingConfigMap?): Builder {
            this.meetingConfigMap = meetingConfigMap
            return this
        }

        fun withMeetingCreatorInfo(meetingCreatorInfo: CreateMeetingResp.Host?): Builder {
            this.meetingCreatorInfo = meetingCreatorInfo
            return this
        }

        fun withOpenCameraDefault(openCameraDefault: Boolean): Builder {
            this.openCameraDefault = openCameraDefault
            return this
        }

        fun withOpenMemberList(openMemberList: Int): Builder {
            this.openMemberList = openMemberList
            return this
        }

        fun withConversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
            return this
        }

        fun withEnableFullScreenHandle(enableFullScreenHanlde: Boolean): Builder {
            this.enableFullScreenHanlde = enableFullScreenHanlde
            return this
        }

        fun withMuteAudioDefault(muteAudioDefault: Boolean): Builder {
            this.muteAudioDefault = muteAudioDefault
            return this
        }

        fun withOnlyMasterCanMuteAudio(onlyMasterCanMuteAudio: Boolean): Builder {
            this.onlyMasterCanMuteAudio = onlyMasterCanMuteAudio
            return this
        }

        fun withOnlyMasterCanHangUp(onlyMasterCanHangUp: Boolean): Builder {
            this.onlyMasterCanHangUp = onlyMasterCanHangUp
            return this
        }

        fun withUseProvidedUserInfo(useProvidedUserInfo: Boolean): Builder {
            this.useProvidedUserInfo = useProvidedUserInfo
            return this
        }

        fun withSecurityTransport(securityTransport: Boolean): Builder {
            this.securityTransport = securityTransport
            return this
        }

        fun withOpenSpeakerDefault(openSpeakerDefault: Boolean): Builder {
            this.openSpeakerDefault = openSpeakerDefault
            return this
        }

        fun withPreJoin(preJoin: Boolean): Builder {
            this.preJoin = preJoin
            return this
        }

        /**
         * Unlike most setters here, this one takes a non-null value, so a detail config cannot be
         * cleared through the Builder once it is set.
         */
        fun withMeetingDetailConfig(config: AliMeetingDetailConfig) : Builder {
            this.meetingDetailConfig = config
            return this
        }

        /**
         * Each call creates a new config from the Builder's current values, so one Builder can
         * produce several configs; the four required fields must be set first.
         */
        fun build(): AliMeetingJoinConfig {
            return AliMeetingJoinConfig(this)
        }
    }
}
