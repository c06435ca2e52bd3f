package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.alimeeting.uisdk.AliMeetingUserInfo
import com.alibaba.alimeeting.uisdk.MeetingError
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent

/**
 * One meeting of the app, kept by MeetingSessionManager under its meeting code: the join config,
 * the meeting manager, the UI flags and the status text. Screens attach their listeners to it;
 * the session joins the meeting once and fans the manager's callbacks out to them.
 */
class MeetingSession(joinConfig: AliMeetingJoinConfig) {

    /** Told once whether joining worked (onResult(false)) or why it did not. */
    interface JoinCallback {
        fun onResult(hasError: Boolean)

        fun onError(meetingError: MeetingError)
    }

    var joinConfig: AliMeetingJoinConfig = joinConfig
        private set

    var meetingManager: MeetingManager = MeetingManager.create()
        private set

    val uiState: UiState = UiState().apply { applyConfig(joinConfig) }

    private val status = MutableLiveData<String>()
    val statusText: LiveData<String> get() = status

    private val callbacks = MeetingCallbackProxy()
    private val deviceCallbacks = DeviceCallbackProxy()
    private var joinCallback: JoinCallback? = null
    private var audioDevice: MediaDevice? = null
    private var started = false

    /** Receives the manager's callbacks, answers the join callback and hands everything on. */
    private val sessionCallback = object : MeetingCallbackAdapter() {
        override fun onMeetingJoined() {
            // The local client carries its user, and the server hears of the join.
            meetingManager.publisherClient?.setUserData(AliMeetingUserInfo(joinConfig.userId))
            ServiceLocator.getService(MeetingApi::class.java)?.endMeeting()
            // Device changes (audio route, camera) reach the screens from here on.
            DeviceManager.getManager(MeetingSdk.context).addMediaDeviceChangeCallBack(deviceCallbacks)
            status.postValue(AMSDKMeetingStatus.STATUS_JOINED.name)
            joinCallback?.onResult(false)
            callbacks.onMeetingJoined()
        }

        override fun onStatusChanged(status: AMSDKMeetingStatus) {
            this@MeetingSession.status.postValue(status.name)
            callbacks.onStatusChanged(status)
        }

        override fun onFinished(code: AMSDKFinishCode, message: String?) {
            started = false
            DeviceManager.getManager(MeetingSdk.context).removeMediaDeviceChangeCallBack(deviceCallbacks)
            callbacks.onFinished(code, message)
        }

        override fun onError(code: AMSDKErrorCode, errorMsg: String?) {
            started = false
            joinCallback?.onError(MeetingError.UNCONCERNED_ERROR)
            callbacks.onError(code, errorMsg)
        }

        override fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent) = callbacks.onStatusChanged(member, status)

        override fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent) =
            callbacks.onClientListChanged(clients, version)

        override fun onClientChanged(client: MeetingClient, added: Boolean) = callbacks.onClientChanged(client, added)

        override fun onMessage(msg: String) = callbacks.onMessage(msg)

        override fun onChatMessage(msg: AMSDKChatMessage, sender: MeetingClient?) = callbacks.onChatMessage(msg, sender)
    }

    fun getSessionKey(): String = joinConfig.meetingCode

    fun getMeetingCode(): String = joinConfig.meetingCode

    fun getCall(): MeetingManager = meetingManager

    fun getState(): MediaDevice? = audioDevice

    /** Adds a screen's listeners; a meeting already joined answers the join callback at once. */
    fun attach(listener: MeetingCallbackAdapter, deviceListener: MediaDeviceChangeListener, callback: JoinCallback?) {
        callbacks.addListener(listener)
        deviceCallbacks.addListener(deviceListener)
        joinCallback = callback
        if (meetingManager.isMeetingJoined) callback?.onResult(false)
    }

    fun detach(listener: MeetingCallbackAdapter, deviceListener: MediaDeviceChangeListener) {
        callbacks.removeListener(listener)
        deviceCallbacks.removeListener(deviceListener)
        joinCallback = null
    }

    /** Adds the listeners and joins. */
    fun join(listener: MeetingCallbackAdapter, deviceListener: MediaDeviceChangeListener) {
        callbacks.addListener(listener)
        deviceCallbacks.addListener(deviceListener)
        start()
    }

    /**
     * Joins the meeting unless it is joined or joining already: the meeting server's join info
     * (token, signalling domain, own member uuid) is read first; a code the server does not hold
     * ends in INVALID_MEETING_CODE.
     */
    fun start() {
        if (started || meetingManager.isMeetingJoined) return
        if (joinConfig.meetingCode.isEmpty()) {
            joinCallback?.onError(MeetingError.INVALID_MEETING_CODE)
            return
        }
        started = true
        val code = joinConfig.meetingCode
        MeetingApiManager.getPreMeetingInfo(code, object : NetworkCallback<CreateMeetingResp?>() {
            override fun handleSuccess(t: CreateMeetingResp?) {
                if (!started) return
                if (code != joinConfig.meetingCode) {
                    started = false
                    return
                }
                val info = t ?: CreateMeetingResp()
                val params = MeetingParams.Builder(MeetingSdk.context, info.meetingUuid ?: code)
                    .setEglBase(EglBaseHolder())
                    .setMeetingCode(code)
                    .setMemberUuid(info.memberUuid ?: joinConfig.userId)
                    .setUserId(joinConfig.userId)
                    .setMeetingToken(info.meetingToken ?: "")
                    .setMeetingDomain(info.meetingDomain ?: "")
                    .setCameraOpen(joinConfig.openCameraDefault)
                    .setMuteAudio(joinConfig.muteAudioDefault)
                    .setSpeakerEnabled(joinConfig.openSpeakerDefault)
                    .setLoggerPrinter(MeetingSdk.getSdkListener())
                    .setSecureTransport(joinConfig.securityTransport)
                    .build()
                meetingManager.joinMeeting(params, sessionCallback)
            }

            override fun handleError(error: CallbackError) {
                started = false
                joinCallback?.onError(if (error.errorCode == "404") MeetingError.INVALID_MEETING_CODE else MeetingError.NETWORK_ERROR)
            }
        })
    }

    /** Back to a running meeting: joins if it is not running any more. */
    fun restore() {
        start()
    }

    /** Ends a meeting that was joined ahead of the screen (pre-join) and is no longer wanted. */
    fun preJoin() {
        if (meetingManager.isMeetingJoined) meetingManager.leaveMeeting()
        started = false
    }

    /** The audio route the screen switched to. */
    fun setAudioDevice(device: MediaDevice?) {
        audioDevice = device
    }

    fun updateJoinConfig(config: AliMeetingJoinConfig) {
        joinConfig = config
        uiState.applyConfig(config)
    }

    /** For a retry: leaves the meeting and starts over with a new manager. */
    fun reset() {
        if (meetingManager.isMeetingJoined) meetingManager.leaveMeeting()
        meetingManager = MeetingManager.create()
        started = false
    }

    fun release() {
        if (meetingManager.isMeetingJoined) meetingManager.leaveMeeting()
        started = false
        joinCallback = null
        callbacks.clearListeners()
        deviceCallbacks.clearListeners()
    }
}
