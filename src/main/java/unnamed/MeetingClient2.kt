/*
 * Models one meeting participant, which can be a remote user, the local publisher, an MCU feed or
 * a screen share, and holds its media stream, attached render views and a ClientStatus of flags.
 * Device and member messages enter through setListener and setListener2 and update that status.
 * The getters combine those flags with the constructor kind and with the meeting manager that
 * MeetingManagerHolder returns for managerHashCode. Control actions such as enabling the stream,
 * muting audio or video and hanging up are handed to that manager, with their callbacks wrapped in
 * MeetingCallbackWrapper. Render views are kept in canvasViews, so a later setMediaStream can
 * attach them to the new stream.
 */
package unnamed

import android.text.TextUtils
import com.obravex.mediasdk.render.AMRTCRenderView
import com.obravex.mediasdk.stream.AMRTCMediaStream
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKNetworkQuality
import com.obravex.meeting.api.AMSDKNetworkStatus
import com.obravex.meeting.api.member.AMSDKClientType
import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.member.AMSDKUser
import com.obravex.meeting.impl.status.AMSDKCallState
import java.util.LinkedList

/**
 * The primary constructor is private; the two secondary constructors decide whether uuid comes
 * from the user or from the stream id.
 */
class MeetingClient2 private constructor(
    private val managerHashCode: Int,
    private var user: AMSDKUser?,
    private val isSelf: Boolean,
    private val isMcu: Boolean,
    private var isScreenShare: Boolean
) : MemberController {
    /**
     * Falls back to "" in getUuidOrEmpty, getMemberId and the host check, and is the second choice
     * in displayName.
     */
    private var uuid: String? = null
    private var mediaStream: AMRTCMediaStream? = null
    /**
     * Add, remove and clear lock on this list. It outlives stream swaps and is emptied only by
     * release.
     */
    private val canvasViews: MutableList<RenderView> = LinkedList()
    private val status = ClientStatus()
    /**
     * Only MCU clients set this, in addDevice; removeDevice puts it back to 0, and other clients
     * keep 0.
     */
    private var joinTimeMs = 0L
    private var tag: Any? = null
    /**
     * Time of the last correction made by syncVideoStatus, which allows at most one correction
     * every 5000 ms.
     */
    private var syncTime = 0L
    /**
     * When false, isVideoEnabled and isVideoEnabledFlag both return false, whatever the other
     * state is.
     */
    private var isMasterActive = true

    /**
     * The local publisher counts as online from construction; other clients wait for a device or
     * member message.
     */
    init {
        if (isSelf) {
            status.isOnline = true
        }
    }

    constructor(managerHashCode: Int, user: AMSDKUser?, isSelf: Boolean) : this(managerHashCode, user, isSelf, false, false) {
        this.uuid = user?.uuid
    }

    /**
     * Property initializers run first, so setMediaStream sees an empty canvasViews and
     * decodingResumed false; it attaches and resumes nothing, and its log shows uuid as null.
     */
    constructor(
        managerHashCode: Int,
        mediaStream: AMRTCMediaStream?,
        isSelf: Boolean,
        isMcu: Boolean,
        isScreenShare: Boolean
    ) : this(managerHashCode, null as AMSDKUser?, isSelf, isMcu, isScreenShare) {
        setMediaStream(mediaStream)
        this.uuid = mediaStream?.streamId
    }

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    fun getUuid(): String? = uuid

    override fun getUuidOrEmpty(): String = uuid ?: ""

    override val userId: String?
        get() = user?.userId

    override val isCreator: Boolean
        get() = isSelf

    override fun setUser(user: AMSDKUser) {
        this.user = user
    }

    /**
     * Swapping a stream stops and pauses the old one later on the main thread. It then plays the
     * new one on every remembered view and resumes it if decoding was on. Passing null only
     * detaches the old stream.
     */
    override fun setMediaStream(mediaStream: AMRTCMediaStream?) {
        MeetingLogger2.debug(TAG) { "user($uuid ${getName()}, ${userId} ${hashCode()}, publisher:$isSelf) setMediaStream new(${mediaStream == null}) last(${this.mediaStream == null })" }
        // The old stream is captured as it, so the deferred stop still acts on it after the field
        // is reassigned below.
        this.mediaStream?.let {
            MainThread2.mainThreadDispatcher.scheduleOnMainThread({
                it.stopAllPlayView()
                it.pauseVideo()
            })
        }
        this.mediaStream = mediaStream
        if (mediaStream != null) {
            for (canvasView in canvasViews) {
                attachRenderView(canvasView)
            }
        }
        // Carries the decoding state over to the new stream, so a swap does not turn video off.
        if (status.decodingResumed) {
            this.mediaStream?.resumeVideo()
        }
    }

    override fun getMediaStream(): AMRTCMediaStream? = mediaStream

    /**
     * Reads and writes status.supportVideo, which isDecodingVideo also requires for non-publisher
     * clients.
     */
    override fun isSpeaking2(): Boolean = status.supportVideo

    override fun setSpeaking(value: Boolean) {
        status.supportVideo = value
    }

    override fun setMasterFlag(value: Boolean) {
        isMasterActive = value
    }

    override fun getUser(): AMSDKUser? = user

    /**
     * MCU wins over screen share, which wins over the meeting-room member type; for example, an
     * MCU client flagged as screen share still reports TYPE_MCU.
     */
    override val clientType: AMSDKClientType
        get() {
        return if (isMcu) {
            AMSDKClientType.TYPE_MCU
        } else if (isScreenShare) {
            AMSDKClientType.TYPE_SCREEN_SHARE
        } else if (user?.memberType == AMSDKMemberType.MEMBER_MEETING_ROOM) {
            AMSDKClientType.TYPE_MEETING_ROOM
        } else {
            AMSDKClientType.TYPE_USER
        }
    }

    /**
     * Writes status.videoEnabled, the only value isHostOrCreator returns.
     */
    override fun setHandRaised(value: Boolean) {
        status.videoEnabled = value
    }

    override val isHostOrCreator: Boolean
        get() {
        return status.videoEnabled
    }

    /** The client of this device (the publisher). */
    override val isLocal: Boolean
        get() = isSelf

    /**
     * Whether its video is being decoded: the publisher needs only decodingResumed; others also
     * need supportVideo.
     */
    val isDecodingVideo: Boolean
        get() {
        return if (isSelf) {
            status.decodingResumed
        } else {
            status.supportVideo && status.decodingResumed
        }
    }

    /**
     * Reads status.isRinging, which setVideoEnabled, removeDevice, clearUser and the message
     * updates write.
     */
    override val isRaisingHand: Boolean
        get() {
        return status.isRinging
    }

    /**
     * False when no manager is registered. Otherwise both the manager's host feature and
     * hostManager.canManage for this uuid, or "" when uuid is null, must hold.
     */
    override val isHost: Boolean
        get() {
        val meetingManager = MeetingManagerHolder.getManager(managerHashCode)
        meetingManager?.let {
            return it.isHostEnabled && it.hostManager.canManage(getUuidOrEmpty())
        }
        return false
    }

    /**
     * Writes isRinging, but an online client always gets false, whatever the value passed.
     */
    override fun setVideoEnabled(value: Boolean) {
        if (isOnlineNow) {
            status.isRinging = false;
        } else {
            status.isRinging = value
        }
    }

    /**
     * MCU and screen-share clients are online exactly while they hold a stream; other clients use
     * the stored flag.
     */
    override val isOnlineNow: Boolean
        get() {
        return if (isMcu || isScreenShare) {
            mediaStream != null
        } else {
            status.isOnline
        }
    }

    /**
     * Checks run in order: audioEnabled, which applyScreenState sets, then the master flag, then
     * the client kind. A remote user needs the manager's isSupportVideo and no server video mute,
     * and is false when the manager is missing.
     */
    override val isVideoEnabled: Boolean
        get() {
        if (!status.audioEnabled) {
            return false
        }
        if (!isMasterActive) {
            return false
        }
        return if (isScreenShare || isMcu) {
            mediaStream != null
        } else {
            MeetingManagerHolder.getManager(managerHashCode)?.let {
                it.isSupportVideo && !status.videoMuted
            } ?: false
        }
    }

    /**
     * Talking counts only while audio is not muted.
     */
    override val isSpeaking: Boolean
        get() {
        return if (isAudioEnabled) status.talking else false
    }

    /**
     * For the publisher this is derived from isVideoEnabled, so the master flag or missing manager
     * support also reads as muted; for others it is the server-reported flag.
     */
    private fun isVideoMuted(): Boolean {
        return if (isSelf) {
            MeetingLogger2.debug(TAG) { "publisher isVideoMute ${!isVideoEnabled}" }
            !isVideoEnabled
        } else {
            status.videoMuted
        }
    }

    override val isAudioEnabled: Boolean
        get() {
        return !status.muted
    }

    /**
     * The same as isVideoEnabled without the audioEnabled check or the manager lookup.
     */
    override fun isVideoEnabledFlag(): Boolean {
        if (!isMasterActive) {
            return false
        }
        return if (isScreenShare || isMcu) {
            mediaStream != null
        } else {
            !status.videoMuted
        }
    }

    /**
     * For the publisher, MCU and screen-share clients, holding a stream decides; remote users use
     * the flag set by message type 5.
     */
    override fun isScreenSharingFlag(): Boolean {
        return if (isScreenShare || isMcu || isSelf) {
            mediaStream != null
        } else {
            status.isScreenSharing
        }
    }

    override val joinTime: Long
        get() = joinTimeMs

    override fun getRoomType(): String {
        return user?.roomType ?: "normal"
    }

    override val networkQuality: AMSDKNetworkQuality
        get() {
        return status.networkQuality
    }

    override val networkStatus: AMSDKNetworkStatus
        get() {
        // Reports DISCONNECT while offline, whatever status is stored.
        return if (isOnlineNow) status.networkStatus else AMSDKNetworkStatus.DISCONNECT
    }

    /**
     * Known keys read fixed fields. Any result that TextUtils.isEmpty treats as empty, including
     * unknown keys and null fields, falls back to user.getAttribute(key), and that is null when
     * there is no user.
     */
    override fun getProperty(key: String): String? {
        var value: String? = null
        when (key) {
            "streamUuid" -> {
                value = mediaStream?.streamId
            }

            "roomId" -> {
                value = user?.roomId
            }

            "userId" -> {
                value = user?.userId
            }

            "memberType" -> {
                // Without a user, MEMBER_INNER is used, so this key always yields a code string.
                value = (user?.memberType ?: AMSDKMemberType.MEMBER_INNER).innerCode.toString()
            }

            "deviceType" -> {
                value = getMemberDeviceType()
            }

            "roomType" -> {
                value = user?.roomType ?: "normal"
            }

            "avatarUrl" -> {
                value = user?.avatarUrl
            }

            "deptName" -> {
                value = user?.deptName
            }

            "deptNameSplit" -> {
                value = user?.deptNameSplit
            }

            "extensionPhone" -> {
                value = user?.extensionPhone
            }

            "cellPhone" -> {
                value = user?.cellPhone
            }

            "screenCode" -> {
                value = user?.screenCode
            }

            "jobDesc" -> {
                value = user?.jobDesc
            }

            "isVideoMute" -> {
                // Always yields "true" or "false", so this key never falls back to the attribute.
                value = isVideoMuted().toString()
            }
        }
        return if (TextUtils.isEmpty(value)) user?.getAttribute(key) else value
    }

    /**
     * Maps the user's first device type code to a label; a missing user, and so a null type, or
     * any other code gives "UNKNOWN".
     */
    private fun getMemberDeviceType(): String {
        val type = user?.firstDeviceType()
        MeetingLogger2.debug(TAG) { "getMeetingDeviceType ${getName()} ----$type" }
        return when (type) {
            1 -> {
                "FREESWITCH"
            }

            2 -> {
                "MCU"
            }

            0 -> {
                "SATURN"
            }

            else -> {
                "UNKNOWN"
            }
        }
    }

    /**
     * Changing this after construction also changes clientType, isOnlineNow, isVideoEnabled and
     * the screen-sharing checks.
     */
    override fun setStreamScreen(value: Boolean) {
        isScreenShare = value
    }

    override fun isDecodingPausedFlag(): Boolean {
        return status.decodingPaused
    }

    /**
     * Writes decodingPaused, which isDecodingPausedFlag returns; setListener can overwrite it
     * later.
     */
    override fun setRemoteScreenEnabled(value: Boolean) {
        status.decodingPaused = value
    }

    /**
     * For the publisher, the manager's innerStatus is marked with makeSelf(true) before the change
     * is requested with operation "user".
     */
    override fun setStreamEnabled(enable: Boolean, callback: MuteAllCallback?) {
        if (isSelf) {
            MeetingManagerHolder.getManager(managerHashCode)?.innerStatus?.makeSelf(true)
        }
        applyScreenState(enable, "user", callback)
    }

    /**
     * The manager's enableVideo decides. If it accepts, enable is stored in audioEnabled, the
     * callback is completed, and the stream is resumed or paused. A rejection or a missing manager
     * reports UNEXPECTED_STATUS through the wrapped callback.
     */
    override fun applyScreenState(enable: Boolean, operation: String, callback: MuteAllCallback?) {
        MeetingManagerHolder.getManager(managerHashCode)?.let {
            MeetingLogger2.debug(TAG) { "action enableVideo ${getName()} ${getUuidOrEmpty()}  $enable " }
            if (it.enableVideo(this, operation, enable)) {
                status.audioEnabled = enable
                if (isCreator) {
                    // The camera follows the opposite of enable, so enable true sends
                    // muteVideo(false), and the callback is handed on to that request.
                    applyCameraState(!enable, operation, callback)
                } else {
                    MainThread2.mainThreadDispatcher.runOnMainThreadDelayed({ callback?.onSuccess() })
                }
                // The callback has already been dispatched above, so a missing stream leaves
                // audioEnabled changed but decodingResumed untouched.
                val stream = mediaStream
                if (stream == null) {
                    MeetingLogger2.warn(TAG) { "skip change decodingResumed status as mediaStream is null"}
                    return
                }
                val result = if (enable) stream.resumeVideo() else stream.pauseVideo()
                // the publisher's own stream is taken as switched even when the call reports false
                if (result || isSelf) {
                    status.decodingResumed = enable
                }
            } else {
                wrapCallback(callback)?.onFailure(AMSDKErrorCode.UNEXPECTED_STATUS.name, "enable video rejected")
            }
        } ?: run {
            wrapCallback(callback)?.onFailure(AMSDKErrorCode.UNEXPECTED_STATUS.name, "get meeting manager failed")
        }
    }

    /**
     * Like setStreamEnabled, this marks innerStatus for the publisher first, then sends the
     * request with operation "user".
     */
    override fun setStreamMuted(mute: Boolean, callback: MuteAllCallback?) {
        if (isSelf) {
            MeetingManagerHolder.getManager(managerHashCode)?.innerStatus?.makeSelf(true)
        }
        applyMicState(mute, "user", callback)
    }

    override fun applyMicState(mute: Boolean, operation: String, callback: MuteAllCallback?) {
        MeetingLogger2.debug(TAG) { "action muteAudio ${userId}  $mute" }
        // Without a registered manager no action is taken.
        MeetingManagerHolder.getManager(managerHashCode)?.run {
            muteAudio(this@MeetingClient2, mute, operation, wrapCallback(callback))
        }
    }

    override fun setStreamLocked(lock: Boolean, callback: MuteAllCallback?) {
        applyCameraState(lock, "user", callback)
    }

    override fun applyCameraState(mute: Boolean, operation: String, callback: MuteAllCallback?) {
        MeetingLogger2.debug(TAG) { "action muteVideo ${userId}  $mute" }
        MeetingManagerHolder.getManager(managerHashCode)?.run {
            muteVideo(this@MeetingClient2, mute, operation, wrapCallback(callback))
        }
    }

    override fun hangUp(callback: MuteAllCallback?) {
        MeetingManagerHolder.getManager(managerHashCode)?.hangUp(this, wrapCallback(callback))
    }

    /**
     * A null callback stays null; any other callback is wrapped in MeetingCallbackWrapper before
     * it reaches the manager.
     */
    private fun wrapCallback(callback: MuteAllCallback?): MuteAllCallback? =
        callback?.let(::MeetingCallbackWrapper)?: callback

    /**
     * A null view is ignored and a view already in the list is not added twice, so reattaching
     * from setMediaStream keeps the list unchanged. Views must be AMRTCRenderView instances, or
     * the cast throws.
     */
    override fun attachRenderView(canvasView: RenderView?) {
        if (canvasView == null) {
            return
        }
        synchronized(canvasViews) {
            if (!canvasViews.contains(canvasView)) {
                canvasViews.add(canvasView)
            }
        }
        // With no stream yet, the view is only remembered, and setMediaStream plays it later.
        mediaStream?.playWithView(canvasView as AMRTCRenderView)
    }

    override fun detachRenderView(canvasView: RenderView?) {
        synchronized(canvasViews) {
            canvasViews.remove(canvasView)
        }
        // The nullable cast lets a null view pass straight through to stopPlayWithView.
        mediaStream?.stopPlayWithView(canvasView as AMRTCRenderView?)
    }

    /**
     * Stops playback but keeps the stream reference; with the list cleared, a later setMediaStream
     * has no views to attach.
     */
    override fun release() {
        mediaStream?.stopAllPlayView()
        synchronized(canvasViews) {
            canvasViews.clear()
        }
    }

    override fun setUserData(any: Any?) {
        tag = any
    }

    override fun getUserData(): Any? {
        return tag
    }

    /**
     * MCU clients are named by their stream id, others by the user's name.
     */
    override fun getName(): String? {
        return if (isMcu) {
            mediaStream?.streamId
        } else {
            user?.name
        }
    }

    /**
     * Always stores the server's video mute. A correction happens only for the publisher, only for
     * messages not from itself, and only when the server flag equals audioEnabled: muted while
     * locally enabled, or unmuted while disabled.
     */
    private fun syncVideoStatus(deviceMsg: DeviceMessage) {
        status.videoMuted = deviceMsg.videoMute()
        if (deviceMsg.fromSelf() || !isSelf) {
            return
        }
        val isSelfVideoEnabled = status.audioEnabled
        val timeStamp = System.currentTimeMillis()
        // The throttle allows one correction per 5000 ms. syncTime starts at 0, so the first
        // mismatch always fires; with a later syncTime of 10000, a mismatch at 13000 is skipped
        // and one at 16000 fires.
        if (status.videoMuted == isSelfVideoEnabled && timeStamp - syncTime > 5000) {
            syncTime = timeStamp
            val errorStatus = mapOf(
                "level" to "info",
                "reason" to "vmute status not match, server:${deviceMsg.videoMute()} local:${isSelfVideoEnabled}"
            )
            MeetingTracker.reportEvent("conference", "syncVideoStatus", errorStatus)
            // Sets the camera mute to the opposite of the local enable state, with no callback.
            applyCameraState(!isSelfVideoEnabled, "syncVideoStatus", null)
        }
    }

    /**
     * For MCU clients only the join time is cleared. Otherwise refreshState drops the stream and
     * resets the status before isOnline is taken from the message, so the reset cannot wipe it.
     */
    private fun removeDevice(deviceMsg: DeviceMessage) {
        if (isMcu) {
            joinTimeMs = 0
            MeetingLogger2.debug(TAG) { "remove mcu meeting device skipped " }
            return
        }
        status.isRinging = false
        refreshState()
        user?.handleDeviceType(deviceMsg.deviceType(), false)
        status.isOnline = deviceMsg.online()
        MeetingLogger2.debug(TAG) { "remove meeting device completed $this" }
    }

    /**
     * MCU clients record only the first join time. Messages from self just mark the client online;
     * other messages register the device type and copy the full state.
     */
    private fun addDevice(deviceMsg: DeviceMessage) {
        if (isMcu) {
            if (joinTimeMs == 0L) {
                joinTimeMs = System.currentTimeMillis()
            }
            MeetingLogger2.debug(TAG) { "add mcu meeting device skipped " }
            return
        }
        if (deviceMsg.fromSelf()) {
            status.isOnline = true
        } else {
            user?.handleDeviceType(deviceMsg.deviceType(), true)
            status.updateFromOnline(deviceMsg)
        }
    }

    override fun setListener(deviceMsg: DeviceMessage) {
        val statusMsgType = deviceMsg.msgType()
        // Extra fields are copied only for messages that are not from self and carry full status.
        val isMcuCall = !deviceMsg.fromSelf() && deviceMsg.hasFullStatus()
        when (statusMsgType) {
            // Type 2 always sets muted; for a full-status remote message it also sets talking and
            // network. For example, the same message from self changes only muted.
            2 -> {
                status.muted = deviceMsg.audioMute()
                if (isMcuCall) {
                    status.talking = deviceMsg.talking()
                    status.updateNetwork(deviceMsg.networkStatus(), deviceMsg.networkQuality())
                }
            }

            5 -> {
                status.isScreenSharing = deviceMsg.screenSharing()
            }

            4 -> {
                status.talking = deviceMsg.talking()
                if (isMcuCall) {
                    status.muted = deviceMsg.audioMute()
                    status.updateNetwork(deviceMsg.networkStatus(), deviceMsg.networkQuality())
                }
            }

            3 -> {
                syncVideoStatus(deviceMsg)
                if (isMcuCall) {
                    status.talking = deviceMsg.talking()
                    status.muted = deviceMsg.audioMute()
                    status.updateNetwork(deviceMsg.networkStatus(), deviceMsg.networkQuality())
                }
            }

            7 -> {
                status.updateNetwork(deviceMsg.networkStatus(), deviceMsg.networkQuality())
            }

            0 -> {
                addDevice(deviceMsg)
            }

            1 -> {
                removeDevice(deviceMsg)
            }
        }
        // For any type, the decoding flags are applied only when the message carries them as
        // non-null.
        deviceMsg.decodingResumed()?.let {
            status.decodingResumed = it
        }
        deviceMsg.decodingPaused()?.let {
            status.decodingPaused = it
        }
    }

    override fun setListener2(userMsg: MemberMsg) {
        userMsg.callState?.let {
            // The publisher is always treated as online; other clients need callState.online == 1.
            status.updateFromCallState(it, isSelf || it.online == 1)
        }
    }

    /**
     * Clears ringing and the user's own status but keeps the stream and the other flags.
     */
    override fun clearUser() {
        status.isRinging = false
        user?.resetStatus()
    }

    /**
     * Unlike setMediaStream, the stream is stopped at once and not paused, and canvasViews is kept
     * for the next stream.
     */
    override fun refreshState() {
        MeetingLogger2.debug(TAG) { "resetStatus ${userId}" }
        mediaStream?.stopAllPlayView()
        mediaStream = null
        status.reset()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("MeetingClient{uuid:")
        builder.append(uuid)
        builder.append(", name:")
        builder.append(user?.name)
        builder.append(" userId:").append(userId)
        builder.append(" publisher:").append(isSelf)
        builder.append(" status:").append(status)
        builder.append(" share:").append(isScreenShare)
        builder.append(" mcu:").append(isMcu)
        builder.append(" canvasAttach:").append(canvasViews.size)
        // Prints 0 when there is no stream.
        builder.append(" stream:").append(mediaStream?.hashCode() ?: 0)
        builder.append("}")
        return builder.toString()
    }

    override val sessionId: String?
        get() = uuid

    /**
     * Falls back from name to uuid to "", so it never returns null.
     */
    override val displayName: String
        get() = getName() ?: uuid ?: ""

    override val isScreenSharing: Boolean
        get() = isScreenSharingFlag()

    override val isPinned: Boolean
        get() = false

    override val isMuted: Boolean
        get() = status.muted

    override fun getMemberId(): String = getUuidOrEmpty()

    override fun setMemberMsg(memberMsg: MemberMsg) = setListener2(memberMsg)

    override fun setScreenShareEnabled(active: Boolean) = setStreamScreen(active)

    /**
     * Writes audioEnabled directly, without the manager. This changes isVideoEnabled and the
     * comparison in syncVideoStatus.
     */
    override fun setAudioEnabled(active: Boolean) {
        status.audioEnabled = active
    }

    /**
     * The same as setStreamEnabled(true, callback), including the publisher's makeSelf step.
     */
    override fun attachStream(callback: MuteAllCallback?) {
        setStreamEnabled(true, callback)
    }

    companion object {
        private const val TAG = "AMSDKMeetingClient"
    }

    /**
     * Plain mutable flags with no locking. Readers of MeetingClient2 interpret several of them
     * under different names.
     */
    class ClientStatus {
        var isRinging = false
        var muted = false
        var videoMuted = false
        var isOnline = false
        var talking = false
        var isScreenSharing = false
        var video = false
        var decodingResumed = false
        var decodingPaused = false
        var videoEnabled = false
        /**
         * The only Boolean that starts and resets to true.
         */
        var audioEnabled = true
        var supportVideo = false

        /**
         * Copies the device message's state; network, decoding, screen-sharing and the remaining
         * flags stay as they were.
         */
        fun updateFromOnline(onlineMsg: DeviceMessage) {
            muted = onlineMsg.audioMute()
            videoMuted = onlineMsg.videoMute()
            isOnline = onlineMsg.online()
            isRinging = onlineMsg.ringing()
            talking = onlineMsg.talking()
            video = onlineMsg.hasVideo()
        }

        /**
         * Each int field counts as true only when it equals exactly 1; the caller supplies online.
         */
        fun updateFromCallState(callState: AMSDKCallState, isOnline: Boolean) {
            muted = callState.mute == 1
            videoMuted = callState.vmute == 1
            this.isOnline = isOnline
            isRinging = callState.ringing == 1
            talking = callState.talking == 1
            video = callState.hasVideo == 1
        }

        fun updateNetwork(status: AMSDKNetworkStatus, quality: AMSDKNetworkQuality) {
            this.networkStatus = status
            this.networkQuality = quality
        }

        /**
         * Restores the same values the fields get at construction.
         */
        fun reset() {
            isRinging = false
            muted = false
            videoMuted = false
            isOnline = false
            talking = false
            isScreenSharing = false
            video = false
            networkStatus = AMSDKNetworkStatus.NORMAL
            networkQuality = MeetingClient.defaultNetworkQuality()
            decodingResumed = false
            decodingPaused = false
            videoEnabled = false
            audioEnabled = true
            supportVideo = false
        }

        /**
         * Omits the decoding, videoEnabled, audioEnabled and supportVideo flags.
         */
        override fun toString(): String {
            return "rS:$isRinging aMS:$muted vMs:$videoMuted oS:$isOnline tS:$talking sRS:$isScreenSharing v:$video nS:$networkStatus nQ:$networkQuality"
        }

        /**
         * Declared after the methods, but initialized at construction like any other property.
         */
        var networkStatus = AMSDKNetworkStatus.NORMAL

        var networkQuality = MeetingClient.defaultNetworkQuality()
    }
}
