/*
 * Runs one meeting at a time through a status machine. joinMeeting sets JOINING and starts a
 * WebSocket preparation. Its result is posted to the main thread, where onPrepared moves the
 * status to JOINED and onPrepareFailed moves it back to IDLE. The media connection's callbacks
 * move JOINED to REJOINING and back, and dispatchLeaveRoom releases everything and returns to
 * IDLE. App callbacks pass through a MeetingCallbackDispatcher, which also listens to the
 * MemberManager that each join rebuilds. For the publisher, member actions act on local media; for
 * other members they go to meetingService, and they fail with UNEXPECTED_STATUS when no service is
 * set.
 */
package com.obravex.meeting.impl.manager

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.obravex.mediasdk.connection.AMRTCMediaConnection
import com.obravex.mediasdk.connection.AMRTCMediaConnectionMode
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.member.AMSDKCallType
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import com.obravex.meeting.impl.host.AMSDKHostManagerImpl
import com.obravex.meeting.impl.initialize.AMSDKMeetingInitializer
import com.obravex.meeting.impl.utils.AMSDKJoinType
import okhttp3.OkHttpClient
import unnamed.AppLogger
import unnamed.ChannelListener
import unnamed.CommonConfigProvider
import unnamed.ConferenceJoinConfig
import unnamed.DeviceMessage
import unnamed.EglBaseHolder
import unnamed.InternalWebSocketInitializer
import unnamed.LiveManager
import unnamed.MediaStatsCallback
import unnamed.MeetingCallbackAdapter
import unnamed.MeetingCallbackDispatcher
import unnamed.MeetingCallbackWrapper
import unnamed.MeetingClient
import unnamed.MeetingConfigs
import unnamed.MeetingInitConfig
import unnamed.MeetingLogger2
import unnamed.MeetingManager
import unnamed.MeetingManagerHolder
import unnamed.MeetingService2
import unnamed.MeetingTracker
import unnamed.MemberController
import unnamed.MemberManager
import unnamed.MemberMsg
import unnamed.MemberMsgChannel
import unnamed.MsgChannelHolder
import unnamed.MuteAllCallback
import unnamed.RemoteConfigManager
import unnamed.TranscriptionManager

/**
 * The meeting manager MeetingManager.create() loads by name. It holds one meeting: its status,
 * its members (MemberManager), host side (AMSDKHostManagerImpl), remote defaults, the control
 * channel (MeetingService2 over the message channel) and the media connection of the engine.
 */
class AMSDKMeetingManagerImpl : MeetingManager(), AMSDKProguardKeep {

    /** State of the meeting inside the SDK, beside the public status. */
    class InnerStatus {
        /**
         * Goes from idle to joining to joined, and back to idle on a failed preparation or a
         * leave, in step with meetingStatus.
         */
        var joinState: String = "idle"
        var isHostEnabled = false
        var isMeetingLocked = false
        private var selfChanged = false
        /**
         * Never reassigned in this class, so matchByUuidOnly always returns true.
         */
        private var uuidOnly = true

        /** Marks that the local user changed their own media, so server echoes are not re-applied. */
        fun makeSelf(changed: Boolean) {
            selfChanged = changed
        }

        fun isSelfChanged(): Boolean = selfChanged

        /**
         * Writes the same isMeetingLocked flag as setLocked, so whichever call comes last decides
         * what isMeetingLocked reports.
         */
        fun setAppointmentLocked(locked: Boolean) {
            isMeetingLocked = locked
        }

        fun setLocked(locked: Boolean) {
            isMeetingLocked = locked
        }

        fun matchByUuidOnly(): Boolean = uuidOnly

        /**
         * selfChanged and uuidOnly are left out of the text.
         */
        override fun toString(): String = "InnerStatus(joinState=$joinState, host=$isHostEnabled, locked=$isMeetingLocked)"
    }

    /** Receives the result of the meeting initialisation. */
    inner class InitMeetingCallback {
        /**
         * Gives the callback the enclosing manager instance.
         */
        val manager: AMSDKMeetingManagerImpl
            get() = this@AMSDKMeetingManagerImpl
    }

    /** Receives the media connection's events. */
    inner class MediaConnectionCallback {
        val manager: AMSDKMeetingManagerImpl
            get() = this@AMSDKMeetingManagerImpl

        /**
         * Only a JOINED meeting becomes REJOINING. A drop while JOINING or IDLE leaves the status
         * as it is.
         */
        fun onDisconnected() {
            if (meetingStatus == AMSDKMeetingStatus.STATUS_JOINED) {
                meetingStatus = AMSDKMeetingStatus.STATUS_REJOINING
            }
        }

        /**
         * Goes back to JOINED only from REJOINING, so a reconnect after a leave has set IDLE
         * cannot bring the meeting back.
         */
        fun onReconnected() {
            if (meetingStatus == AMSDKMeetingStatus.STATUS_REJOINING) {
                meetingStatus = AMSDKMeetingStatus.STATUS_JOINED
            }
        }
    }

    /**
     * A no-op callback used until a join or setMeetingCallBack installs a dispatcher, so events
     * before then are dropped rather than sent to a null callback.
     */
    private val defaultCallback = object : MeetingCallbackAdapter() {
        override fun onMeetingJoined() {}
        override fun onFinished(code: AMSDKFinishCode, message: String?) {}
        override fun onError(code: AMSDKErrorCode, errorMsg: String?) {}
        override fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent) {}
        override fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent) {}
    }

    var meetingCallback: MeetingCallbackAdapter = defaultCallback
        private set

    /**
     * Starts at IDLE and is delegated to MeetingStatusObserver, so every assignment in this class
     * goes through that observer.
     */
    var meetingStatus: AMSDKMeetingStatus by MeetingStatusObserver(null, AMSDKMeetingStatus.STATUS_IDLE, this)

    val innerStatus = InnerStatus()
    var meetingConfigs: MeetingConfigs? = null
    /**
     * Wall-clock milliseconds taken when onPrepared finishes a join. It stays 0 before the first
     * join, and dispatchLeaveRoom does not reset it.
     */
    var meetingJoinTime: Long = 0L
        private set
    var mediaConnection: AMRTCMediaConnection? = null
        private set
    val mediaConnectionCallback = MediaConnectionCallback()

    /** The message channel of the meeting (member list, status events); set when the channel is up. */
    var clientMessageBridge: MsgChannelHolder? = null

    /** The control commands of the meeting (mute, hang up, chat...), over the WebSocket or HTTP. */
    var meetingService: MeetingService2? = null

    /**
     * Released and replaced on each join, so anyone still holding the previous instance holds a
     * released roster.
     */
    var memberManager: MemberManager = MemberManager(this, null, null)
        private set
    override val hostManager: AMSDKHostManagerImpl = AMSDKHostManagerImpl(this)
    override val remoteConfigManager: RemoteConfigManager = RemoteConfigManager(this)
    override val liveManager: LiveManager = LiveManager()
    /**
     * Finds members through getClient at call time, so it always uses the current memberManager,
     * even after a join replaces it.
     */
    override val transcriptionManager: TranscriptionManager = TranscriptionManager { getClient(it) }

    /**
     * The join map plus any updateConfig writes. It is cleared at the start of each join and read
     * by getAttribute.
     */
    private val attributes = HashMap<String, Any?>()
    private var mcu = false
    private var beautifierOpened = false
    private var sharingScreen = false
    private var bizStatus: String? = null

    /** Whether this meeting receives video at all (the join option "supportVideo"). */
    var isSupportVideo = true
        private set

    override val sDKVersion: String
        get() = sdkVersion

    override val status: AMSDKMeetingStatus
        get() = meetingStatus

    override val isMCU: Boolean
        get() = mcu

    /**
     * Joins with the parameter map of MeetingParams: the status goes JOINING, the meeting is
     * prepared over the signalling WebSocket (InternalWebSocketInitializer: token, configs,
     * meeting info), then the control service and the member channel are kept, the media
     * connection of the room is opened and the status goes JOINED. A failed preparation ends in
     * onError and IDLE. A call while joining is answered with INVALID_INVOCATION.
     */
    override fun joinMeeting(joinConfig: Map<String, Any?>, initCallBack: MeetingCallbackAdapter) {
        // Only JOINING is refused here. A call in any other status, JOINED included, goes on to
        // reset the callback, the attributes and the roster, then joins again.
        if (meetingStatus == AMSDKMeetingStatus.STATUS_JOINING) {
            JoinInProgressResponder(initCallBack).invoke()
            return
        }
        // The app's callback hears everything on the main thread.
        val dispatcher = MeetingCallbackDispatcher().also { it.delegate = initCallBack }
        // The dispatcher is installed before any other step, so every later outcome, including a
        // failed preparation, reaches the app through it.
        meetingCallback = dispatcher
        attributes.clear()
        attributes.putAll(joinConfig)
        // A missing or non-Boolean supportVideo counts as true.
        isSupportVideo = joinConfig["supportVideo"] as? Boolean ?: true
        // The manager stays registered until onPrepareFailed or dispatchLeaveRoom unregisters it.
        MeetingManagerHolder.register(this)
        innerStatus.joinState = "joining"
        meetingStatus = AMSDKMeetingStatus.STATUS_JOINING
        // May be null. MemberManager then gets null, and initConfig gets an empty string.
        val selfUuid = joinConfig["memberUuid"] as? String
        // Tracking and logs of this meeting: its ids, and the printer the app gave.
        MeetingTracker.initMeeting(joinConfig["meetingCode"] as? String ?: "", joinConfig["meetingUuid"] as? String, selfUuid,
            joinConfig["clientAppId"] as? String, joinConfig["userId"] as? String, joinConfig["userName"] as? String,
            joinConfig["slsInfo"] as? String, joinConfig["loggerPrinter"] as? AppLogger)
        MeetingTracker.beginProgress("meeting.join")

        // The previous roster is released before the new one is built for this member's uuid.
        memberManager.release()
        memberManager = MemberManager(this, selfUuid, null)
        memberManager.setIdentity(joinConfig["userId"] as? String, selfUuid)
        // The new roster reports member events to the same dispatcher as the app callback.
        memberManager.addListener(dispatcher)

        // appContext (and eglBase below) are cast without a null fallback, so the join map must
        // hold both.
        val context = joinConfig["appContext"] as Context
        // meetingCode fills meetingUuid. The camera is on only when cameraOpen is true, the
        // speaker unless speakerEnabled is false, and muteOnEntry only when muteAudio is true, so
        // a missing key gives camera off, speaker on and audio live.
        val options = ConferenceJoinConfig(
            context = context, meetingUuid = joinConfig["meetingCode"] as? String ?: "", clientName = joinConfig["userName"] as? String,
            elgBase = joinConfig["eglBase"] as EglBaseHolder, audio = true, video = isSupportVideo,
            camera = joinConfig["cameraOpen"] == true, host = false, recording = null, roomType = 0, password = null,
            joinType = AMSDKJoinType.JOIN, originalConfigs = mapOf("useHttps" to (joinConfig["secureTransport"] == true)),
            connectionMode = AMRTCMediaConnectionMode.SFU, webrtcMode = true, fecEnabled = false,
            speaker = joinConfig["speakerEnabled"] != false, clientType = "android", maxParticipants = null, allowGuest = false,
            waitingRoom = false, videoQualityLevel = null, priorityLevel = null, muteOnEntry = joinConfig["muteAudio"] == true,
            hardwareDecode = false, hardwareEncode = false, extraMetadata = null, pinned = false, reconnectCount = null,
            useTurn = null, qualityReporting = false, audioProcessing = false, statisticsEnabled = false, logLevel = null)
        // One OkHttpClient is created on the first join and kept in the holder for later joins.
        if (MeetingManagerHolder.clientConfig == null) MeetingManagerHolder.clientConfig = OkHttpClient()
        val initConfig = MeetingInitConfig(options, joinConfig["meetingToken"] as? String ?: "",
            joinConfig["meetingDomain"] as? String ?: "", selfUuid ?: "", joinConfig["userId"] as? String ?: "")
        // Kept in initializer so that onPrepareFailed or dispatchLeaveRoom can release it.
        val prepared = InternalWebSocketInitializer(WS_PATH)
        initializer = prepared
        prepared.startDetect(initConfig, object : AMSDKMeetingInitializer.InitCallback {
            override fun onConfigReady(config: CommonConfigProvider, result: AMSDKMeetingInitializer.InitialResult) {
                // Both outcomes are posted to the main looper, so onPrepared and onPrepareFailed
                // run one after the other there, never at the same time.
                mainThread.post { onPrepared(joinConfig, result) }
            }

            override fun onInitError(initErrCode: String, initErrMessage: String) {
                mainThread.post { onPrepareFailed(initErrCode, initErrMessage) }
            }
        })
    }

    /** The signalling preparation of the meeting; released when the meeting ends. */
    private var initializer: InternalWebSocketInitializer? = null

    private fun onPrepared(joinConfig: Map<String, Any?>, result: AMSDKMeetingInitializer.InitialResult) {
        // Drops a late result once the meeting has left JOINING, for example after
        // dispatchLeaveRoom set IDLE while the preparation was still running.
        if (meetingStatus != AMSDKMeetingStatus.STATUS_JOINING) return
        meetingConfigs = result.meetingConfigs
        meetingService = result.mediaOptions
        // The initializer hands the meeting's masterEnableFlag on as cameraOpen.
        innerStatus.isHostEnabled = result.cameraOpen
        // Host permissions and host entries come from the preparation result before any member
        // traffic is wired.
        hostManager.initHostInfo(result.permissionEntity, result.hostInfoList)
        val channel = result.mediaConfig
        // Without a channel no member bridge is made, and member lists and chat do not arrive.
        if (channel != null) {
            // An appointmentId that is missing or not a number becomes 0, so "12345" gives 12345
            // and "A1" gives 0.
            val bridge = MemberMsgChannel(channel, result.meetingConfigs.appointmentId?.toLongOrNull() ?: 0L, channelListener)
            clientMessageBridge = bridge
            // The bridge becomes the channel's callback before onConnected, so it is already in
            // place for the first events.
            channel.setCallback(bridge)
            bridge.onConnected()
        }
        mediaConnection = AMRTCMediaConnection(result.meetingConfigs.roomId).also {
            // The room id of the prepared configs chooses the media room.
            it.connect()
            // Mute-on-join defaults from remote config apply to the local media.
            it.muteLocalAudio(remoteConfigManager.isMuteAudioOnJoin() || joinConfig["muteAudio"] == true)
            // Video is muted only by the remote default; unlike audio, the join map has no say
            // here.
            it.muteLocalVideo(remoteConfigManager.isMuteVideoOnJoin())
        }
        meetingJoinTime = System.currentTimeMillis()
        innerStatus.joinState = "joined"
        meetingStatus = AMSDKMeetingStatus.STATUS_JOINED
        MeetingTracker.finishProgress("meeting.join")
        // onMeetingJoined comes last, after status and tracking, so the app sees a JOINED manager
        // with its media connection set.
        meetingCallback.onMeetingJoined()
    }

    private fun onPrepareFailed(code: String, message: String) {
        if (meetingStatus != AMSDKMeetingStatus.STATUS_JOINING) return
        MeetingLogger2.warn(TAG) { "join failed $code $message" }
        // Only the initializer is released here. The new MemberManager and the dispatcher stay in
        // place.
        initializer?.release()
        initializer = null
        innerStatus.joinState = "idle"
        meetingStatus = AMSDKMeetingStatus.STATUS_IDLE
        MeetingManagerHolder.unregister(this)
        MeetingTracker.failProgress("meeting.join", extra = "$code $message")
        // Every preparation error is reported as SIGNALING_ERROR, with the code and message joined
        // by a space: code "E1" and message "bad token" give "E1 bad token".
        meetingCallback.onError(AMSDKErrorCode.SIGNALING_ERROR, "$code $message")
    }

    /**
     * A Handler on the main looper, on which preparation results and channel events are applied.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    /** The member channel's events, on the main thread: member lists and device states to the roster, chat to the callback. */
    private val channelListener = object : ChannelListener {
        override fun onStart() {}
        override fun onMemberListUpdated(eventId: Int, member: List<MemberMsg>) {
            // The list is passed on as received, and dispatchUserMsg runs on the main thread.
            mainThread.post { memberManager.dispatchUserMsg(eventId, member) }
        }
        override fun onChatMessage(message: AMSDKChatMessage) {
            // The sender is looked up in the roster when the post runs, not when the message
            // arrived.
            mainThread.post { meetingCallback.onChatMessage(message, memberManager.findClient(message.originMemberUUID)) }
        }
        override fun onMuteRequest(muteRequest: com.obravex.meeting.impl.status.AMSDKMuteRequest) {}
        override fun onStateChanged(message: DeviceMessage, isNewMember: Boolean) {
            mainThread.post { memberManager.handleMessage2(message, null) }
        }
        override fun onError(msg: String) {
            // Channel errors are only logged and leave the meeting status unchanged.
            MeetingLogger2.warn(TAG) { "member channel error $msg" }
        }
        override fun onErrorDetail(errorCode: String, errorMsg: String?) {}
        override fun onStop() {}
    }

    override fun setMeetingCallBack(callBack: MeetingCallbackAdapter) {
        // When a dispatcher is already installed, only its delegate is swapped, so the member
        // manager keeps the single dispatcher it already has.
        val current = meetingCallback as? MeetingCallbackDispatcher
        if (current != null) {
            current.delegate = callBack
            return
        }
        // Before any join, the default callback is replaced by a dispatcher that is also added to
        // the current memberManager. The next join builds its own dispatcher anyway.
        val dispatcher = MeetingCallbackDispatcher().also { it.delegate = callBack }
        meetingCallback = dispatcher
        memberManager.addListener(dispatcher)
    }

    override fun enableHDVideo(client: MeetingClient, enable: Boolean) {
        enableHDVideo(client, enable, null)
    }

    override fun enableHDVideo(client: MeetingClient, enable: Boolean, params: Map<String, Any?>?) {
        // Only logs. params is null when called through the two-argument overload.
        MeetingLogger2.debug(TAG) { "enableHDVideo ${client.userId} $enable" }
    }

    override fun leaveMeeting() {
        // Code "0" makes dispatchLeaveRoom report NORMAL.
        dispatchLeaveRoom("0", null, "leave meeting")
    }

    override fun finishMeeting() {
        // The server is told first, with an empty room id if no configs are known yet, and then
        // the client side ends as in leaveMeeting.
        meetingService?.leaveRoom(meetingConfigs?.roomId ?: "", null)
        dispatchLeaveRoom("0", null, "finish meeting")
    }

    /**
     * Ends this meeting on the client: the media connection and channel are closed, the members
     * released, and the callback told why.
     */
    fun dispatchLeaveRoom(code: String, extra: String?, reason: String) {
        MeetingLogger2.info(TAG) { "dispatchLeaveRoom $code $extra $reason" }
        // Each resource is closed and then set to null, so a second call releases nothing new but
        // still sets IDLE, unregisters and calls onFinished again.
        mediaConnection?.disconnect()
        mediaConnection = null
        initializer?.release()
        initializer = null
        clientMessageBridge?.release()
        clientMessageBridge = null
        meetingService = null
        memberManager.release()
        innerStatus.joinState = "idle"
        // Code "0" is a normal end; any other code, such as "1", reports KICKED_OUT.
        val finishCode = if (code == "0") AMSDKFinishCode.NORMAL else AMSDKFinishCode.KICKED_OUT
        // The status goes IDLE and the manager is unregistered before onFinished, so the app sees
        // a finished manager inside the callback.
        meetingStatus = AMSDKMeetingStatus.STATUS_IDLE
        MeetingManagerHolder.unregister(this)
        meetingCallback.onFinished(finishCode, reason)
    }

    @Deprecated("deprecated")
    override fun getAttribute(key: String): Any? = attributes[key]

    override val isBeautifierOpened: Boolean
        get() = beautifierOpened

    override fun openBeautifier(open: Boolean) {
        beautifierOpened = open
    }

    override val isBeautifierAvailable: Boolean
        get() = false

    /**
     * REJOINING still counts as joined, because only the media connection is being restored.
     */
    override val isMeetingJoined: Boolean
        get() = meetingStatus == AMSDKMeetingStatus.STATUS_JOINED || meetingStatus == AMSDKMeetingStatus.STATUS_REJOINING

    override fun muteAllClients(muteAllCallback: MuteAllCallback?) {
        // meetingService is read once into a local, so the null check and the call use the same
        // value.
        val service = meetingService
        if (service == null) {
            muteAllCallback?.onFailure(AMSDKErrorCode.UNEXPECTED_STATUS.name, "meeting channel not ready")
            return
        }
        // The answer arrives on the channel's thread; the caller hears it on the main thread.
        service.joinRoom(memberManager.selfMemberUuid ?: "", muteAllCallback?.let(::MeetingCallbackWrapper))
    }

    override fun sendChatMessage(chatMessage: AMSDKChatMessage, sendMsgCallback: MuteAllCallback?) {
        val service = meetingService
        if (service == null) {
            sendMsgCallback?.onFailure(AMSDKErrorCode.UNEXPECTED_STATUS.name, "meeting channel not ready")
            return
        }
        // The sender is the member's own uuid, or an empty string while the roster does not know
        // it.
        service.sendChatMessage(memberManager.selfMemberUuid ?: "", chatMessage, sendMsgCallback)
    }

    override fun updateConfig(key: String, value: Any?) {
        // A null value is stored as a key, and getAttribute then returns null just as for a
        // missing key.
        attributes[key] = value
    }

    override val isHostEnabled: Boolean
        get() = innerStatus.isHostEnabled

    override fun startShareScreen(screenCaptureIntent: Intent) {
        startShareScreen(screenCaptureIntent, false)
    }

    override fun startShareScreen(screenCaptureIntent: Intent, enableWaterMark: Boolean) {
        // Only flips the flag that isSharingScreen reads.
        sharingScreen = true
    }

    override fun stopShareScreen() {
        sharingScreen = false
    }

    override fun getClient(id: String?): MeetingClient? = memberManager.findClient(id)

    override val onlineClients: List<MeetingClient>
        get() = memberManager.onlineClients

    override val allClients: List<MeetingClient>
        get() = memberManager.clientList

    /**
     * Looked up from the current roster on each read, so it is null until the roster knows the
     * member's own uuid.
     */
    override val publisherClient: MeetingClient?
        get() = memberManager.findClient(memberManager.selfMemberUuid)

    /**
     * The first client in roster order whose isCreator is true, or null when none is.
     */
    override val creatorClient: MeetingClient?
        get() = allClients.firstOrNull { it.isCreator }

    override val isSharingScreen: Boolean
        get() = sharingScreen

    override val isMeetingLocked: Boolean
        get() = innerStatus.isMeetingLocked

    override fun getMediaStats(callback: MediaStatsCallback) {
    }

    /** Keeps the business status the server last reported. */
    fun updateBizStatus(status: String?) {
        bizStatus = status
    }

    /** Turns a client's video on or off; false when the client cannot send video now. */
    fun enableVideo(client: MemberController, operation: String, enable: Boolean): Boolean {
        MeetingLogger2.debug(TAG) { "enableVideo $operation ${client.userId} $enable" }
        // Only a request to turn video on in a meeting without video support is refused. Turning
        // it off always goes through.
        if (!isSupportVideo && enable) return false
        // An identity check against publisherClient. For any other client nothing is sent, and
        // true is still returned.
        if (client === publisherClient) {
            mediaConnection?.enableLocalVideo(enable)
        }
        return true
    }

    fun muteAudio(client: MemberController, mute: Boolean, operation: String, callback: MuteAllCallback?) {
        // The publisher's own audio changes locally at once, and the callback succeeds without
        // waiting for the server. For any other member, the server's answer goes to the callback.
        if (client === publisherClient) {
            mediaConnection?.muteLocalAudio(mute)
            // The engine's echo of the own audio state: the flag isAudioEnabled reads.
            client.setListener(DeviceMessage(2, 0, true, uuid = client.getUuidOrEmpty(), mute = mute))
            // The signalling server keeps the state and tells the other members.
            meetingService?.getToken(client.getUuidOrEmpty(), mute, null)
            // Called even when meetingService is null, because the local mute has already been
            // applied.
            callback?.onSuccess()
            return
        }
        // When there is no service, controlService reports UNEXPECTED_STATUS to the callback and
        // returns null, so the call is skipped.
        controlService(callback)?.getToken(client.getUuidOrEmpty(), mute, callback)
    }

    fun muteVideo(client: MemberController, mute: Boolean, operation: String, callback: MuteAllCallback?) {
        if (client === publisherClient) {
            mediaConnection?.muteLocalVideo(mute)
            // The server is updated fire-and-forget with a null callback, after the local video
            // mute.
            meetingService?.unmuteMember(client.getUuidOrEmpty(), mute, null)
            callback?.onSuccess()
            return
        }
        // For other members, success or failure comes from the service through the caller's
        // callback.
        controlService(callback)?.unmuteMember(client.getUuidOrEmpty(), mute, callback)
    }

    fun hangUp(client: MemberController, callback: MuteAllCallback?) {
        if (client === publisherClient) {
            // Hanging up oneself means leaving the meeting, so onFinished reaches the app before
            // this callback's onSuccess.
            leaveMeeting()
            callback?.onSuccess()
            return
        }
        controlService(callback)?.endCall(client, callback)
    }

    fun callMember(client: MemberController, type: AMSDKCallType, callback: MuteAllCallback?) {
        // A call request always goes through the service, even for the publisher itself.
        controlService(callback)?.startCall(client, type, callback)
    }

    /**
     * Shared precondition for member actions: when no service is set it reports UNEXPECTED_STATUS
     * and returns null, so callers only need a ?. call. A null callback simply hears nothing.
     */
    private fun controlService(callback: MuteAllCallback?): MeetingService2? {
        val service = meetingService
        if (service == null) {
            callback?.onFailure(AMSDKErrorCode.UNEXPECTED_STATUS.name, "meeting channel not ready")
        }
        return service
    }

    /**
     * Null until the first successful preparation sets meetingConfigs, and still set after a
     * leave.
     */
    fun getContext(): Context? = meetingConfigs?.context

    companion object {
        private const val TAG = "AMSDKMeetingManager"

        /** The path of the signalling WebSocket on the meeting domain. */
        private const val WS_PATH = "ws"
    }
}
