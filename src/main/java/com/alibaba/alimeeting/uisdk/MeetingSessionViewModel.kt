/*
 * Holds the UI state of one meeting session: it forwards meeting and audio-device callbacks into
 * LiveData that screens observe, and rebuilds the participant and member lists they render. Client
 * events keep participantList current, and FilteredParticipantLiveData re-runs loadMembers on each
 * change of that list. loadRemoteMemberList fetches the server member list and passes it to
 * loadMembers with runtime updates for call countdowns, the all-lock user and the title.
 * loadMembers and updateMemberList both build memberItems and insert a copy of the chosen main
 * speaker at index 0 before sorting. The speaker is picked from screen share, all-lock, lock, the
 * host-marked speaker and the recently talking participant, and most member refreshes go through a
 * one-second debounce on mainHandler.
 */
package com.alibaba.alimeeting.uisdk

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.annotation.MainThread
import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.model.ConfigItem
import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.alibaba.taurus.avmeeting.impl.member.MemberListComponentPresenter
import com.alibaba.taurus.avmeeting.impl.model.MeetingLayoutInfo
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.device.AMSDKMediaDeviceTransportType
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKClientType
import com.obravex.meeting.api.member.AMSDKStatusEvent
import unnamed.AppContextHolder
import unnamed.AudioDeviceManager
import unnamed.Callback
import unnamed.CallbackError
import unnamed.FirstPublisherAudioLiveData
import unnamed.FirstPublisherVideoLiveData
import unnamed.FocusParticipantComparator
import unnamed.FocusParticipantWrapperComparator
import unnamed.JoinConfigUtils
import unnamed.Logger
import unnamed.MediaDevice
import unnamed.MediaDeviceChangeListener
import unnamed.MeetingApi
import unnamed.MeetingApiManager
import unnamed.MeetingCallbackAdapter
import unnamed.MeetingClient
import unnamed.MeetingLog
import unnamed.MeetingManager
import unnamed.MeetingSdk
import unnamed.MeetingSession
import unnamed.MeetingSessionManager
import unnamed.MuteAllCallback
import unnamed.ParticipantItem
import unnamed.ParticipantStates
import unnamed.R
import io.reactivex.disposables.Disposable as RxDisposable
import unnamed.ServiceLocator
import unnamed.SortedParticipantsLiveData
import unnamed.ToastHelper
import unnamed.UiSchedulers
import unnamed.UiState
import unnamed.UuidMatcher
import unnamed.isVideoMuted
import unnamed.uuid
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class MeetingSessionViewModel(val meetingSessionHolder: MeetingSession) : ViewModel() {
    val joinConfig: AliMeetingJoinConfig = meetingSessionHolder.joinConfig
    val clientManager: MeetingManager = meetingSessionHolder.meetingManager
    val meetingConfig: UiState = meetingSessionHolder.uiState

    /**
     * Forwards each session callback to the matching method below. registerListeners and the join
     * paths pass this same instance to the session, and unregisterListeners detaches it.
     */
    var meetingListener: MeetingCallbackAdapter = object : MeetingCallbackAdapter() {
        override fun onClientListChanged(list: List<MeetingClient>, event: AMSDKClientListEvent) {
            this@MeetingSessionViewModel.onClientListChanged(list, event)
        }

        override fun onStatusChanged(client: MeetingClient, event: AMSDKStatusEvent) {
            this@MeetingSessionViewModel.onClientStatusChanged(client, event)
        }

        override fun onError(code: AMSDKErrorCode, msg: String?) {
            this@MeetingSessionViewModel.onError(code, msg)
        }

        override fun onFinished(code: AMSDKFinishCode, msg: String?) {
            this@MeetingSessionViewModel.onMeetingFinished(code, msg)
        }

        override fun onMeetingJoined() {
            this@MeetingSessionViewModel.onMeetingJoinedEvent()
        }

        override fun onStatusChanged(status: AMSDKMeetingStatus) {
            this@MeetingSessionViewModel.onMeetingStatusChanged(status)
        }

        override fun onClientChanged(client: MeetingClient, isVideo: Boolean) {
            this@MeetingSessionViewModel.onStreamStatusChanged(client, isVideo)
        }
    }
        private set

    /**
     * Only a change of selected device is acted on; it goes to onAudioDeviceChanged, which caches
     * and applies the device.
     */
    val deviceListener: MediaDeviceChangeListener = object : MediaDeviceChangeListener {
        override fun onDeviceChanged(isSelect: Boolean, device: MediaDevice) {
            onAudioDeviceChanged(device)
        }

        override fun onDeviceAdded(device: MediaDevice) {
        }

        override fun onDeviceRemoved(device: MediaDevice) = Unit
    }

    private val meetingCode = MutableLiveData<String>()
    private val meetingName = MutableLiveData<String>()
    val meetingCreatorName = MutableLiveData<String>()
    private val meetingTitle = MutableLiveData<String>()

    /**
     * Code and name come from the join config at construction; the title is filled in later by
     * loadMembers.
     */
    init {
        meetingCode.value = joinConfig.meetingCode
        meetingName.value = joinConfig.meetingName
    }

    /**
     * Id of the participant this user has locked as main speaker. The setter mirrors every write
     * into UiState, so clearing it reaches the config as well.
     */
    var lockUserId = ""
        set(value) {
            field = value
            meetingConfig.updateLockUserId(value)
        }
    /**
     * Id of the participant locked for everyone, mirrored into UiState on each write like
     * lockUserId. When non-empty it outranks lockUserId in main speaker selection and makes
     * lockParticipant and resetLockUser do nothing.
     */
    var allLockUserId = ""
        set(value) {
            field = value
            meetingConfig.updateAllLockUserId(value)
        }

    private val participantAdded = MutableLiveData<Participant>()
    private val finishCode = MutableLiveData<AMSDKFinishCode>()
    val meetingError = MutableLiveData<MeetingError>()
    val layoutItems = MutableLiveData<List<ParticipantStates.ParticipantState>>()
    val speakerItems = MutableLiveData<List<ParticipantStates.ParticipantState>>()
    val audioMuted = MutableLiveData<Boolean>()
    val videoMuted = MutableLiveData<Boolean>()
    val screenSharing = MutableLiveData<Boolean>()
    val talking = MutableLiveData<Boolean>()
    val joinedMeeting = MutableLiveData<Boolean>()
    /**
     * onError and onMeetingFinished both post false here.
     */
    val meetingEnded = MutableLiveData<Boolean>()
    /**
     * Set true by startMeeting and onMeetingJoined after the session is cached.
     */
    val hostEnded = MutableLiveData<Boolean>()
    private val audioStatusParticipant = MutableLiveData<Participant>()
    val removedParticipant = MutableLiveData<Participant>()

    /**
     * Participant settled as the talker after highlightTalkingParticipant's 3 s delay. When
     * nothing is shared or locked, main speaker selection puts it at the head of the member list.
     */
    var currentParticipant: Participant? = null

    private val focusComparator by lazy { FocusParticipantComparator() }
    private val focusWrapComparator by lazy { FocusParticipantWrapperComparator() }

    val muteAllAudio = MutableLiveData<Boolean>()
    val muteAllVideo = MutableLiveData<Boolean>()

    private val globalMuteAudioIntent = MutableLiveData<GlobalMuteAudioIntent>()
    private val globalMuteVideoIntent = MutableLiveData<GlobalMuteVideoIntent>()
    val audioDeviceType = MutableLiveData<AudioDeviceType>()
    val participantList = MutableLiveData<List<Participant>>()
    /**
     * Mirrors participantList and rebuilds memberItems from the current member data on each
     * change; see FilteredParticipantLiveData.
     */
    val filteredParticipants: MutableLiveData<List<Participant>> = FilteredParticipantLiveData(participantList)
    val memberItems = MutableLiveData<List<ParticipantItem>>()

    var memberList: List<MemberListResp.Member>? = null

    val onlineCount = MutableLiveData<Int>()

    var mainSpeakerItem: ParticipantItem? = null

    /**
     * Owner of the current screen share with the share client attached. It is set when a share
     * client comes online or checkScreenSharers finds one, and cleared when that share goes
     * offline.
     */
    var screenShareItem: ParticipantItem? = null

    /**
     * Share item shown on screen, set by share detection and by setFocusedParticipant.
     */
    var screenShareItemLiveData = MutableLiveData<ParticipantItem>()
        private set
    var selectedMemberItem = MutableLiveData<ParticipantItem>()
        private set
    var screenShareStopped = MutableLiveData<Participant>()
        private set

    var mainSpeakerLiveData = MutableLiveData<Participant>()
        private set
    private val sortedParticipants: LiveData<List<Participant>> = SortedParticipantsLiveData(participantList)
    val audioLocked: LiveData<Boolean> = FirstPublisherAudioLiveData(participantList)
    val videoLocked: LiveData<Boolean> = FirstPublisherVideoLiveData(participantList)

    /**
     * Used only to debounce talking highlights, so clearing all its callbacks cancels just the
     * pending highlight.
     */
    private val talkingHandler = Handler()

    /**
     * Chooses between start and join in startMeeting; it defaults to starting.
     */
    private var joinWithAudio = true

    /**
     * Last layout uploaded, compared against each new one in saveLayoutInfo so repeats are
     * skipped.
     */
    private var lastLayoutInfo: MeetingLayoutInfo.LayoutInfo? = null

    var layoutInfoLiveData = MutableLiveData<MeetingLayoutInfo>()
        private set
    var remoteLayoutInfoLiveData = MutableLiveData<MeetingLayoutInfo>()
        private set

    /**
     * User id of the owner of the current share, written into uploaded layouts. It is set when a
     * share client comes online and reset when that share goes offline.
     */
    private var shareUserId: String? = ""

    /**
     * Single timer that drives every entry in callingTimers. startCallCountdown replaces it, and
     * it cancels itself once the map is empty.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * 存储正在呼叫倒计时的参与人信息
     */
    var callingTimers = ConcurrentHashMap<String, CallCountdown>()
        private set
    /**
     * Set to true whenever a tick removes at least one expired call.
     */
    val callTimeoutLiveData = MutableLiveData<Boolean>()

    /**
     * Main-looper handler for the debounced member fetch and for the delayed refresh after a
     * client goes online or offline; onCleared clears it.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs the server fetch. refreshParticipants posts it so that bursts of requests collapse into
     * one.
     */
    private val refreshRunnable = Runnable {
        loadRemoteMemberList(joinConfig.meetingCode)
    }

    val memberListLiveData = MutableLiveData<MemberListResp>()

    /**
     * Subscription of the latest user-info query, disposed before each new query and in onCleared.
     */
    private var userInfoDisposable: RxDisposable? = null

    /**
     * Attaches both listeners to the session. On a successful join it marks the meeting joined,
     * unmutes the local client's audio and video if either is muted, replays the current clients
     * as EVENT_INIT so the lists get built, and looks for screen shares 1 s later. A join error
     * publishes meetingError, with a toast shown first when the code is invalid.
     */
    fun registerListeners() {
        meetingSessionHolder.attach(meetingListener, deviceListener, object : MeetingSession.JoinCallback {
            override fun onResult(hasError: Boolean) {
                if (!hasError) {
                    joinedMeeting.value = true
                    // The unmute calls pass no callback, so their failures are not reported here.
                    clientManager.onlineClients?.firstOrNull { it.isLocal }?.let {
                        if (it.isAudioMuted) {
                            it.muteAudio(false, null)
                        }
                        if (it.isVideoMuted) {
                            it.muteVideo(false, null)
                        }
                    }

                    // Reuses the init path of onClientListChanged instead of waiting for a list
                    // event from the SDK.
                    clientManager.onlineClients?.let { onClientListChanged(it, AMSDKClientListEvent.EVENT_INIT) }
                    // Runs 1 s later against whatever participantList holds at that moment.
                    ThreadPool.getUiHandler().postDelayed({ checkScreenSharers() }, 1000)
                }
            }

            override fun onError(meetingError: MeetingError) {
                if (meetingError == MeetingError.INVALID_MEETING_CODE) {
                    ToastHelper.show(R.string.meeting_code_invalid_toast)
                }

                this@MeetingSessionViewModel.meetingError.value = meetingError
            }
        })
    }

    fun unregisterListeners() {
        meetingSessionHolder.detach(meetingListener, deviceListener)
    }

    /**
     * Stops every pending async piece this ViewModel owns: the user-info query, the call timer and
     * the delayed work on both handlers.
     */
    override fun onCleared() {
        userInfoDisposable?.dispose()
        cancelCountDown()
        mainHandler.removeCallbacksAndMessages(null)
        talkingHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * postValue lets these SDK callbacks arrive on any thread. Observers get the value later on
     * the main thread, and if several posts land before it runs, only the last is delivered.
     */
    fun onError(code: AMSDKErrorCode, msg: String?) {
        MeetingLog.info(this, TAG, "onError $code -- $msg")
        meetingError.postValue(MeetingError.UNCONCERNED_ERROR)
        meetingEnded.postValue(false)
    }

    /**
     * Publishes the finish code and the same meetingEnded value as onError; screens tell the two
     * apart through finishCode and meetingError.
     */
    fun onMeetingFinished(code: AMSDKFinishCode, msg: String?) {
        MeetingLog.info(this, TAG, "onMeetingFinish $code -- $msg")
        this.finishCode.postValue(code)
        meetingEnded.postValue(false)
    }

    fun onMeetingJoinedEvent() {
        MeetingLog.trackEvent("meeting.ui.joined")
        joinedMeeting.postValue(true)
        refreshHostInfo()
    }

    /**
     * Swaps in a fresh Participant for the client, which republishes participantList.
     */
    fun onStreamStatusChanged(client: MeetingClient, isVideo: Boolean) {
        MeetingLog.info(this, TAG, "onStreamStatusChange ${client.userId} -- $isVideo")
        updateClientEntry(client)
    }

    fun onMeetingStatusChanged(status: AMSDKMeetingStatus) {

    }

    /**
     * Only EVENT_INIT rebuilds the list by wrapping every client. It then starts a server member
     * fetch at once, queues the debounced fetch one second later and picks the main speaker. Every
     * event, init or not, starts a user-info query.
     */
    fun onClientListChanged(list: List<MeetingClient>, event: AMSDKClientListEvent) {
        when (event) {
            AMSDKClientListEvent.EVENT_INIT -> {
                participantList.value = list.map {
                    Participant(it, it.isLocal)
                }
                loadRemoteMemberList(joinConfig.meetingCode)
                refreshParticipants()
                updateMainSpeaker(list)
            }

            else -> {
            }
        }
        queryUserInfo()
    }

    /**
     * Routes per-client status. Online changes update membership, audio, video and stream changes
     * rebuild every Participant, talking drives the highlight, and network quality replaces only
     * the filtered entry.
     */
    fun onClientStatusChanged(client: MeetingClient, event: AMSDKStatusEvent) {
        when (event) {
            AMSDKStatusEvent.STATUS_ONLINE -> {
                onClientOnlineChanged(client)
                queryUserInfo()
            }
            AMSDKStatusEvent.STATUS_AUDIO -> {
                // Set before the list refresh so that getAudioStatusLiveData observers see the
                // client that changed.
                audioStatusParticipant.value = Participant(client, client.isLocal)
                refreshParticipantList()
            }
            AMSDKStatusEvent.STATUS_VIDEO, AMSDKStatusEvent.STATUS_STREAM_READY -> {
                refreshParticipantList()
            }
            AMSDKStatusEvent.STATUS_TALKING -> {
                // Only the start of talking is highlighted; a stop still falls through to the
                // refresh below.
                if (client.isTalking) {
                    val participant = Participant(client, client.isLocal)

                    highlightTalkingParticipant(participant)

                    // Publishes currentParticipant only when nothing is locked. It is read before
                    // the 3 s highlight above runs, so it carries the talker settled by an earlier
                    // event, or null if none has settled yet.
                    if (TextUtils.isEmpty(lockUserId) && TextUtils.isEmpty(allLockUserId)) {
                        mainSpeakerLiveData.value = currentParticipant
                    }
                }
                audioStatusParticipant.value = Participant(client, client.isLocal)
                refreshParticipantList()
            }
            AMSDKStatusEvent.STATUS_MAIN_SPEAKER -> {
                if (meetingConfig.isMainSpeakerMode()) return
            }
            AMSDKStatusEvent.STATUS_NETWORK_QUALITY -> {
                // 这里更新网络指数
                MeetingLog.warn(
                    this,
                    TAG,
                    "STATUS_NETWORK_QUALITY = ${client.userId}-${client.uplinkQuality}-${client.isVideoMuted}-${client.downlinkQuality}"
                )
                // Network quality touches only filteredParticipants; participantList and
                // memberItems are not rebuilt.
                replaceParticipant(client)
            }
            else -> {
            }
        }
    }


    /**
     * Debounces talkers. Each call cancels the pending one, so a participant becomes
     * currentParticipant only if no other talking event arrives within 3 s. Example: A talks at 0
     * s and B at 2 s, so A is dropped and B is set at 5 s.
     */
    private fun highlightTalkingParticipant(participant: Participant) {
        talkingHandler.removeCallbacksAndMessages(null)

        talkingHandler.postDelayed({
            currentParticipant = participant
        }, 3000)
    }

    /**
     * Writing filteredParticipants directly does not run its addSource callback, so loadMembers is
     * not re-run, and the next participantList change overwrites this value. If several entries
     * share the uuid, the last one is replaced.
     */
    private fun replaceParticipant(client: MeetingClient) {
        filteredParticipants.value?.let { participants ->
            val list = participants.toMutableList()

            var index = -1
            list.forEachIndexed { vindex, participant ->
                if (participant.uuid == client.uuid) {
                    index = vindex
                }
            }

            if (index != -1) {
                list[index] = Participant(client, client.isLocal)
                filteredParticipants.value = list.toList()
            }
        }
    }

    /**
     * Caches the device in the session manager and applies it, then maps its transport to a type.
     * Bluetooth maps to BLUETOOTH and USB to WIRED_HEADSET; anything else maps to speaker or
     * earpiece, depending on whether the speaker is currently on.
     */
    fun onAudioDeviceChanged(device: MediaDevice) {
        MeetingSessionManager.cacheAudioDevice(device)

        meetingSessionHolder.setAudioDevice(device)

        if (device.transportType == AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BLUETOOTH) {
            audioDeviceType.value = AudioDeviceType.BLUETOOTH
        } else if (device.transportType == AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_USB) {
            audioDeviceType.value = AudioDeviceType.WIRED_HEADSET
        } else {
            if (AudioDeviceManager.getInstance(MeetingSdk.context).isSpeakerEnabled()) {
                audioDeviceType.value = AudioDeviceType.SPEAKER_PHONE
            } else {
                audioDeviceType.value = AudioDeviceType.EARPIECE
            }
        }
    }

    /**
     * The no-voice tip shows only when the user did not join silently, the local client is
     * unmuted, mic checking is on and the join config did not ask for muted audio. The creator
     * name is published in every case.
     */
    private fun refreshHostInfo() {
        if (!meetingConfig.isSilentJoin()) {
            val localClient = meetingSessionHolder.meetingManager.onlineClients.firstOrNull { it.isLocal }
            if (localClient != null
                && !localClient.isAudioMuted
                && meetingConfig.isMicCheckEnabled()
                && !joinConfig.muteAudioDefault
            ) {
                JoinConfigUtils.showTip(AppContextHolder.getApp().getString(R.string.avmeeting_tip_no_voice))
            }
        }

        meetingCreatorName.value = joinConfig.meetingCreatorInfo?.userName
    }

    /**
     * Picks the initial main speaker: the first talking client, else the first client marked as
     * main speaker, else the first client. An empty list publishes nothing. The return inside
     * forEach leaves the whole method because forEach is inline.
     */
    private fun updateMainSpeaker(clients: List<MeetingClient>) {
        clients.forEach {
            if (it.isTalking) {
                mainSpeakerLiveData.value = Participant(it, it.isLocal)
                return
            }
        }

        clients.forEach {
            if (it.isMainSpeaker) {
                mainSpeakerLiveData.value = Participant(it, it.isLocal)
                return
            }
        }

        if (clients.isNotEmpty()) {
            mainSpeakerLiveData.value = Participant(clients[0], clients[0].isLocal)
        }
    }

    /**
     * For each participant, looks for a non-screen-share participant from the same source
     * according to UuidMatcher. Every match shows the share tip and replaces screenShareItem, with
     * the owner as participant and the iterated entry attached as the share. The last match in
     * list order is what stays published.
     */
    fun checkScreenSharers() {
        this.participantList.value?.let { participants ->
            participants.forEach { participantSub ->
                Logger.verbose("TYPE_SCREEN_SHARE-- ", "uuid:  " + participantSub.uuid + " ")

                val participant = participants.firstOrNull {
                    UuidMatcher.isSameSource(participantSub.uuid, it.uuid) && it.clientType != AMSDKClientType.TYPE_SCREEN_SHARE
                }

                if (participant != null) {
                    // Falls back to a generic label when the owner has no display name.
                    val userName = if (TextUtils.isEmpty(participant.displayName)) AppContextHolder.getApp()
                        .getString(R.string.meeting_participant) else participant.displayName

                    JoinConfigUtils.showTip(
                        AppContextHolder.getApp().getString(R.string.avmeeting_tip_screen_share, userName)
                    )

                    screenShareItem = ParticipantItem(
                        participant,
                        MemberListResp.Member(),
                        screenShareParticipant = participantSub
                    )

                    screenShareItemLiveData.value = screenShareItem
                }
            }
        }
    }

    // 锁定某一个参与人
    @MainThread
    fun lockParticipant(userId: String) {
        // Ignored outside main speaker mode or while an all-lock is active. Otherwise memberItems
        // are rebuilt locally, without a server fetch.
        if (meetingConfig.isMainSpeakerMode() && TextUtils.isEmpty(allLockUserId)) {
            lockUserId = userId
            updateMemberList()
        }
    }

    // 解锁某一个参与人
    @MainThread
    fun resetLockUser(userId: String? = null) {
        // A personal lock cannot be cleared while an all-lock is set.
        if (TextUtils.isEmpty(allLockUserId)) {
            lockUserId = ""

            updateMemberList()
        }
    }

    // 重新刷新主讲人数据
    fun refreshMainSpeaker() {
        updateMemberList()
    }

    /**
     * Clears both locks through their setters, so UiState is updated too, then rebuilds locally.
     */
    fun clearAllLocks() {
        lockUserId = ""
        allLockUserId = ""

        updateMemberList()
    }

    /**
     * Sets the all-lock user, in main speaker mode only. It then waits for the debounced server
     * fetch instead of rebuilding at once, so the member list reflects the change about 1 s later.
     */
    fun unlockParticipant(userId: String) {
        if (meetingConfig.isMainSpeakerMode()) {
            allLockUserId = userId
            JoinConfigUtils.showTip(AppContextHolder.getApp().getString(R.string.avmeeting_tip_open_all_lock_one))
            scheduleRefresh()
        }
    }

    /**
     * Clears the all-lock. The tip shows only when fromMyAction is true, so pass false to clear
     * without a tip.
     */
    fun unlockAll(fromMyAction: Boolean = true) {
        allLockUserId = ""

        if (fromMyAction) {
            JoinConfigUtils.showTip(AppContextHolder.getApp().getString(R.string.avmeeting_tip_close_all_lock_one))
        }

        scheduleRefresh()
    }

    fun setJoinWithAudio(join: Boolean) {
        joinWithAudio = join
    }

    @MainThread
    fun startMeeting() {
        // With audio, the session is started, cached in MeetingSessionManager and hostEnded is
        // set. Without audio the session is only joined, and nothing is cached here.
        if (joinWithAudio) {
            meetingSessionHolder.start()

            hostEnded.value = true
            // 缓存会议状态
            MeetingSessionManager.cacheSession(meetingSessionHolder)
        } else {
            meetingSessionHolder.join(meetingListener, deviceListener)
        }
    }

    /** The host ends the meeting for everyone. */
    @MainThread
    fun endMeeting() {
        // Ends the meeting both through the client manager and through MeetingApiManager for the
        // join config's biz scene.
        clientManager.finishMeeting()
        MeetingApiManager.finishMeeting(joinConfig.bizScene)
    }

    @MainThread
    fun joinMeeting() {
        meetingSessionHolder.join(meetingListener, deviceListener)
    }

    @MainThread
    fun onMeetingJoined() {
        // Same tail as the start branch of startMeeting, but it restores an existing session
        // instead of starting one.
        meetingSessionHolder.restore()

        hostEnded.value = true
        // 缓存会议状态
        MeetingSessionManager.cacheSession(meetingSessionHolder)
    }

    /**
     * 存储编排的信息
     */
    fun uploadLayoutInfo(layoutInfo: MeetingLayoutInfo?) {
        // Uploads only when layout sync is on and the local user is sharing the screen.
        // shareUserId is written first and is then overwritten by the userId of any screen-share
        // member item, the last one winning.
        if (!meetingConfig.isLayoutSyncEnabled()) return

        if (isLocalSharingScreen()) {
            layoutInfo?.layout?.shareUserId = shareUserId
            memberItems.value?.forEach {
                if (it.clientType == AMSDKClientType.TYPE_SCREEN_SHARE && layoutInfo != null) {
                    layoutInfo.layout?.shareUserId = it.userId
                }
            }
            Logger.debug("ParticipantSessionAdapter", "doUploadLayoutInfo:  ${isLocalSharingScreen()}  ${layoutInfo?.dataIsNotEmpty()}")
            if (layoutInfo != null && layoutInfo.dataIsNotEmpty()) {
                saveLayoutInfo(layoutInfo)
            }
        }
    }

    /**
     * Uploads when there is no previous layout or when compareTo returns 1 for the new one; any
     * other result skips the upload. The new layout is remembered before it is serialized, and
     * layoutInfoLiveData is published even if serializing throws.
     */
    private fun saveLayoutInfo(defaultInfo: MeetingLayoutInfo) {
        val lastInfo = this.lastLayoutInfo
        if (lastInfo == null || lastInfo.compareTo(defaultInfo.layout) == 1) {
            Logger.debug(TAG, "doUploadLayoutInfo: ${JSON.toJSONString(defaultInfo)}")

            this.lastLayoutInfo = defaultInfo.layout

            val layoutInfoStr = try {
                JSON.toJSONString(defaultInfo.layout)
            } catch (e: Exception) {
                Logger.info(TAG, "layoutInfoString error", e)
                ""
            }

            layoutInfoLiveData.value = defaultInfo
            MeetingApiManager.uploadLayoutInfo(joinConfig.meetingCode, layoutInfoStr)
        }
    }

    /**
     * Adds or removes one client in participantList. toMutableSet gives a LinkedHashSet, which
     * keeps order and drops equal entries, and changed is the Boolean returned by add or remove,
     * so an entry already present or already gone publishes nothing. A change publishes
     * participantAdded (for removals too) and the new list. After 500 ms it schedules the
     * debounced fetch, so the server list is requested about 1.5 s after the event.
     */
    private fun onClientOnlineChanged(client: MeetingClient) {
        participantList.value?.let { participantList ->
            val list = participantList.toMutableSet()

            val participant = Participant(client, client.isLocal)

            val changed = if (client.isOnline) {
                // A share client coming online is paired with its owner by source uuid. The
                // owner's id becomes shareUserId, and the owner with the share attached becomes
                // screenShareItem.
                if (client.clientType == AMSDKClientType.TYPE_SCREEN_SHARE) {
                    Logger.verbose("TYPE_SCREEN_SHARE-- ", "uuid:  " + client.uuid + " ")

                    val participantSub = participantList.firstOrNull {
                        UuidMatcher.isSameSource(client.uuid, it.uuid) && it.clientType != AMSDKClientType.TYPE_SCREEN_SHARE
                    }
                    if (participantSub != null) {
                        val userName = if (TextUtils.isEmpty(participantSub.displayName)) AppContextHolder.getApp()
                            .getString(R.string.meeting_participant) else participantSub.displayName

                        JoinConfigUtils.showTip(
                            AppContextHolder.getApp().getString(R.string.avmeeting_tip_screen_share, userName)
                        )

                        shareUserId = participantSub.userId
                        screenShareItem = ParticipantItem(
                            participantSub,
                            MemberListResp.Member(),
                            screenShareParticipant = participant
                        )

                        screenShareItemLiveData.value = screenShareItem
                    }
                }
                list.add(participant)
            } else {
                if (client.clientType == AMSDKClientType.TYPE_SCREEN_SHARE) {
                    // Only the share currently shown is closed. screenShareStopped is set and then
                    // cleared at once, so active observers get the participant while anyone who
                    // starts observing later receives null.
                    if (TextUtils.equals(screenShareItem?.userId, client.userId)) {
                        Logger.debug("MeetingScreenShareFragment", "receive screenCloseShareParticipant")
                        screenShareStopped.value = participant
                        screenShareStopped.value = null

                        screenShareItem = null
                        shareUserId = ""
                    }
                } else {
                    // A regular participant leaving is announced. If it held the personal lock,
                    // that lock is cleared; otherwise a matching all-lock is cleared.
                    removedParticipant.value = participant

                    if (TextUtils.equals(client.userId, lockUserId)) {
                        lockUserId = ""
                    } else if (TextUtils.equals(client.userId, allLockUserId)) {
                        allLockUserId = ""
                    }
                }
                // release runs on every offline client, share or not, before it is dropped from
                // the list.
                client.release()
                list.remove(participant)
            }

            if (changed) {
                participantAdded.value = participant
                this.participantList.value = list.toList()
                mainHandler.postDelayed({ scheduleRefresh() }, 500)
            }
        }
    }

    /**
     * Runs only when the join config asks for provided user info. It collects the non-null user
     * ids and, on the main thread, copies each returned record into the participant objects
     * captured at call time, then rebuilds the list. Failures are only logged.
     */
    private fun queryUserInfo() {
        if (!joinConfig.useProvidedUserInfo) return

        val meetingDataSource = MeetingSdk.meetingDataSource
        val participants = participantList.value

        // A missing data source and a list not yet built both end here, with the same log message.
        if (meetingDataSource == null || participants == null) {
            MeetingLog.error(this, TAG, "query userInfo failed as AliMeetingUIManager.meetingDataSource is empty")
            return
        }

        val list = ArrayList<String>(participants.size)
        participants.forEach {
            val uuid = it.userId

            if (uuid != null) list.add(uuid)
        }

        // Disposes and replaces any earlier query.
        userInfoDisposable?.dispose()
        userInfoDisposable = meetingDataSource.queryUserInfo(list)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(
                { userInfoMap ->
                    MeetingLog.info(this, TAG, "query userInfo success, details:")
                    participants.forEach {
                        val uuid = it.userId
                        val userInfo = if (uuid != null) userInfoMap[uuid] else null

                        if (userInfo != null) {
                            MeetingLog.debug(this, TAG, "user with id $uuid has detail: ${JSON.toJSONString(userInfo)}")
                            it.setUserInfo(userInfo)
                        } else {
                            MeetingLog.debug(this, TAG, "user with id $uuid has no detail")
                        }
                    }
                    refreshParticipantList()
                },
                { e -> MeetingLog.error(this, TAG, "query userInfo failed", e) })
    }

    /**
     * These getters expose private or mutable state to observers as read-only LiveData.
     */
    @MainThread
    fun getMeetingErrorLiveData(): LiveData<MeetingError> {
        return meetingError
    }

    @MainThread
    fun getJoinedLiveData(): LiveData<Boolean> {
        return joinedMeeting
    }

    @MainThread
    fun getMeetingEndedLiveData(): LiveData<Boolean> {
        return meetingEnded
    }

    @MainThread
    fun getParticipantAddedLiveData(): LiveData<Participant> {
        return participantAdded
    }

    @MainThread
    fun getFinishCodeLiveData(): LiveData<AMSDKFinishCode> {
        return finishCode
    }

    @MainThread
    fun getStatusTextLiveData(): LiveData<String> {
        return meetingSessionHolder.statusText
    }

    @MainThread
    fun getMeetingNameLiveData(): LiveData<String> {
        return meetingName
    }

    @MainThread
    fun getMeetingTitleLiveData(): LiveData<String> {
        return meetingTitle
    }

    @MainThread
    fun getAudioStatusLiveData(): LiveData<Participant> {
        return audioStatusParticipant
    }


    /**
     * Stops the shared timer; entries already in callingTimers stay.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 启动或更新单个呼叫倒计时
     */
    private fun startCallCountdown(userId: String, countdown: CallCountdown) {
        // Each call cancels the running timer and starts a new 30 s timer that ticks once a
        // second, so a restart does not drain the entries twice. A countdown that has already
        // expired is not stored, yet the timer still starts, and it cancels itself on its first
        // tick if the map is empty.
        this.countDownTimer?.cancel()

        // 检查是否已过期
        if (!countdown.isExpired()) {
            callingTimers[userId] = countdown
        }

        // 初始化 CountDownTimer
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Logger.debug("addCountDownTimer ", "onTick --  $millisUntilFinished")
                var isTimeout = false
                val iterator: MutableIterator<Map.Entry<String, CallCountdown>> =
                    callingTimers.entries.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val countdown = entry.value

                    // Example: callExpireTime 1020000 and serverTime 1000000 give 20000 ms, and
                    // twenty ticks bring it to 0, when it is removed. The timer runs at most 30 s,
                    // so a longer countdown keeps draining only if a later member load restarts
                    // it.
                    countdown.tick()

                    if (countdown.isExpired()) {
                        isTimeout = true
                        Logger.debug("addCountDownTimer ", "isTimeOut --  ${countdown.userName}")
                        iterator.remove() // 从 Map 中移除过期的项
                    }
                }

                // 超时后强制刷新列表
                if (isTimeout) {
                    callTimeoutLiveData.value = true
                    scheduleRefresh()
                }

                // Cancels the shared timer once no call is left. onFinish does nothing, so after
                // 30 s the ticking simply stops.
                if (callingTimers.isEmpty()) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
            }

            override fun onFinish() {
            }
        }.start()
    }


    /**
     * Sends one key/value config item for a user in this meeting. The callback runs only on
     * success, and errors are only logged.
     */
    fun updateConfigItem(
        userId: String,
        key: String,
        value: String,
        callback: (() -> Unit)?
    ) {
        MeetingApiManager.updateMeetingConfigItem(
            joinConfig.meetingCode, userId, ConfigItem(key, value),
            object : Callback<Void, CallbackError> {
                override fun onSuccess(result: Void?) {
                    callback?.invoke()
                    Logger.verbose(TAG, "updateMeetingConfigItem success  $result")
                }

                override fun onError(error: CallbackError?) {
                    Logger.verbose(TAG, "updateMeetingConfigItem onError  $error")
                }
            }
        )
    }

    /**
     * Alias for refreshParticipants, so every scheduled refresh goes through the same debounce.
     */
    fun scheduleRefresh() {
        refreshParticipants()
    }

    /**
     * Debounces the server fetch: each call cancels the pending run and reposts it 1 s out.
     * Example: calls at 0 ms and 600 ms give one fetch at 1600 ms.
     */
    fun refreshParticipants() {
        mainHandler.removeCallbacks(refreshRunnable)

        mainHandler.postDelayed(refreshRunnable, 1000)
    }

    /**
     * Fetches the server member list and enriches it with organization info. It then publishes
     * memberListLiveData and calls loadMembers with runtime updates and the server time. An empty
     * meeting code stops early, and !! throws if ServiceLocator returns no MeetingApi. A fetch
     * error is shown as a toast, while an organization-info error is dropped.
     */
    private fun loadRemoteMemberList(meetingCode: String) {
        if (TextUtils.isEmpty(meetingCode)) {
            Logger.error("MemberListComponentPresenter", "getRemoteMemberList meetingCode is null")
            return
        }
        Logger.debug("MemberListComponentPresenter", "getRemoteMemberList " + meetingCode)
        val meetingApi = ServiceLocator.getService(MeetingApi::class.java)
        val setting = CreateMeetingSetting.createSetting(meetingCode)
        meetingApi!!.getMeetingMemberList(setting, object : Callback<MemberListResp, CallbackError> {
            override fun onSuccess(result: MemberListResp?) {
                if (result?.members == null) {
                    Logger.error(
                        "MemberListComponentPresenter",
                        "getMeetingMemberList success but members is null"
                    )
                    return
                }
                // 获取机构信息后回调
                MemberListComponentPresenter.getOrgInfoWithCondition(
                    result,
                    object : Callback<MemberListResp, CallbackError> {
                        override fun onSuccess(result: MemberListResp?) {
                            memberListLiveData.value = result
                            // The elvis return leaves only this callback, when the enriched result
                            // has no members.
                            loadMembers(result?.members ?: return, true, result.serverTime)
                        }

                        override fun onError(error: CallbackError?) {}
                    })
            }

            override fun onError(error: CallbackError?) {
                ToastUtil.show(AppContextHolder.getApp(), error?.errorMsg)
            }
        })
    }

    /**
     * Rebuilds memberItems from the items already there, without a fetch, and returns early if
     * memberItems was never set. Keeping only NO_SPEAKER items drops the speaker copy that an
     * earlier build placed at the head. The same main speaker choice as in loadMembers then runs
     * on the remaining items.
     */
    private fun updateMemberList() {
        val my = ArrayList(memberItems.value ?: return)

        val localMembers = my.filter {
            it.mainSpeakerType == MainSpeakerType.NO_SPEAKER
        }

        val membersList = ArrayList(localMembers)
        Logger.debug("the membersList-local: before   ", " " + membersList.size)

        var mainSpeakerType = MainSpeakerType.NO_SPEAKER

        if (meetingConfig.isMainSpeakerMode()) {
            // 优先锁定屏幕分享
            var mainSpeakerIndex = -1
            // Screen share comes first: the last share item not held by either lock is picked. A
            // lock found below overrides it, but a lock id absent from the list leaves the share
            // choice standing.
            membersList.forEachIndexed { index, it ->
                if (it.clientType == AMSDKClientType.TYPE_SCREEN_SHARE && !TextUtils.equals(
                        it.userId,
                        allLockUserId
                    ) && !TextUtils.equals(
                        it.userId,
                        lockUserId
                    )
                ) {
                    mainSpeakerType = MainSpeakerType.SCREEN_SHARE
                    mainSpeakerIndex = index
                }
            }

            if (!TextUtils.isEmpty(allLockUserId)) {
                membersList.forEachIndexed { index, it ->
                    if (TextUtils.equals(it.userId, allLockUserId)) {
                        mainSpeakerType = MainSpeakerType.ALL_LOCK_SPEAKER
                        mainSpeakerIndex = index
                    }
                }

                Logger.debug("the membersList-local: allLockUserId   ", " " + mainSpeakerIndex)
            } else if (!TextUtils.isEmpty(lockUserId)) {
                membersList.forEachIndexed { index, it ->
                    if (TextUtils.equals(it.userId, lockUserId)) {
                        mainSpeakerType = MainSpeakerType.LOCK_SPEAKER
                        mainSpeakerIndex = index
                    }
                }

                Logger.debug("the membersList-local: lockUserId   ", " " + mainSpeakerIndex)
            }

            // With nothing shared or locked, the host-marked main speaker is used, else the first
            // item. A settled talker overrides both by being placed at the head directly, and
            // resetting the index stops a second head copy from being added below.
            if (mainSpeakerIndex == -1) {
                mainSpeakerType = MainSpeakerType.MAIN_SPEAKER

                membersList.forEachIndexed { index, it ->
                    if (it.isMainSpeaker) {
                        mainSpeakerIndex = index
                    }
                }

                if (mainSpeakerIndex == -1 && membersList.isNotEmpty()) {
                    mainSpeakerIndex = 0
                }

                // handle current participant
                currentParticipant?.let { participant ->
                    membersList.firstOrNull {
                        TextUtils.equals(
                            it.userId,
                            participant.userId
                        )
                    }?.let { memberItem ->
                        membersList.add(
                            0, ParticipantItem(
                                memberItem.participant?.copyWith(true),
                                memberItem.member,
                                MainSpeakerType.MAIN_SPEAKER,
                                memberItem.screenShareParticipant
                            )
                        )
                        mainSpeakerIndex = -1
                    }
                }

                Logger.debug("the membersList-local: other   ", " " + mainSpeakerIndex)
            }

            // Publishes the chosen participant and inserts a copy of it at index 0 with the chosen
            // type. The list then holds the speaker twice until the next rebuild filters the copy
            // out, and focusWrapComparator decides the final order.
            if (mainSpeakerIndex != -1) {
                val mainSpeakerItem = membersList[mainSpeakerIndex]

                mainSpeakerLiveData.value = mainSpeakerItem.participant
                membersList.add(
                    0, ParticipantItem(
                        mainSpeakerItem.participant?.let { Participant(it.client, it.useProvidedUserInfo) },
                        mainSpeakerItem.member,
                        mainSpeakerType,
                        mainSpeakerItem.screenShareParticipant
                    )
                )
            }
        }


        Logger.debug("the membersList-local: ", " " + membersList.size)

        setMemberItems(membersList.sortedWith(focusWrapComparator))
    }

    private fun setMemberItems(membersList: List<ParticipantItem>) {
        memberItems.value = membersList
    }

    /**
     * 加载参与人
     *
     * @param members           参与人列表
     * @param needUpdateRuntime 是否需要更新呼叫倒计时、锁定状态和会议标题
     * @param serverTime        服务端的时间
     */
    fun loadMembers(
        members: List<MemberListResp.Member>,
        needUpdateRuntime: Boolean = false,
        serverTime: Long = 0
    ) {
        // Builds one item per server member, pairing it with the matching live participant and
        // that participant's screen share. Members whose status is notAnswer or leave are left out
        // of the list but still count in members.size for the title. For example, 5 members of
        // which 3 are online give a title with 3 and 5.
        val memberList = ArrayList<ParticipantItem>()
        var onlineSize = 0
        for (member in members) {
            // 识别在线人数
            if ("online" == member.acceptStatus) {
                onlineSize++
            }
            // 处理呼叫倒计时
            if (needUpdateRuntime && serverTime > 0) {
                if ("calling" == member.acceptStatus) {
                    // 如果状态是 CALLING，启动或更新倒计时
                    val countdown = CallCountdown(
                        member.userName,
                        member.callExpireTime,
                        serverTime
                    )
                    startCallCountdown(member.userId ?: "", countdown)
                } else {
                    // 如果状态不是 CALLING，移除倒计时
                    callingTimers.remove(member.userId ?: "")
                }
            }
            // 快照锁定：只锁定在线状态下的参与人
            if ("lock" == member.lockStatus && "online" == member.acceptStatus) {
                if (needUpdateRuntime) allLockUserId = member.userId ?: ""
            }


            // Finds the member's own non-share participant, then that participant's share by
            // source uuid. localParticipantSession holds the share briefly and is then set back to
            // the owner, so the item gets the owner as participant and tempScreen as share. With
            // no live participant, both stay null.
            var localParticipantSession: Participant? = null
            var tempScreen: Participant? = null
            val tempParticipant = participantList.value?.firstOrNull {
                TextUtils.equals(
                    it.userId,
                    member.userId
                ) && it.clientType != AMSDKClientType.TYPE_SCREEN_SHARE
            }
            if (tempParticipant != null) {
                localParticipantSession = participantList.value?.firstOrNull {
                    it.clientType == AMSDKClientType.TYPE_SCREEN_SHARE
                            && UuidMatcher.isSameSource(
                        it.uuid,
                        tempParticipant.uuid
                    )
                }
                tempScreen = localParticipantSession
                localParticipantSession = tempParticipant
            }

            val item = ParticipantItem(
                localParticipantSession?.copyWith(true),
                member,
                screenShareParticipant = tempScreen
            )
            if (item.acceptStatus != "notAnswer" && item.acceptStatus != "leave") {
                memberList.add(item)
            }
        }


        // Same priority as updateMemberList: a share not held by a lock, then all-lock over lock,
        // then the host-marked speaker or the first item, overridden by a settled talker that is
        // not a share.
        var mainSpeakerType = MainSpeakerType.NO_SPEAKER

        var mainSpeakerIndex = -1
        if (meetingConfig.isMainSpeakerMode()) {
            // 优先锁定屏幕分享
            memberList.forEachIndexed { index, it ->
                if (it.clientType == AMSDKClientType.TYPE_SCREEN_SHARE && !TextUtils.equals(
                        it.userId,
                        allLockUserId
                    ) && !TextUtils.equals(
                        it.userId,
                        lockUserId
                    )
                ) {
                    mainSpeakerType = MainSpeakerType.SCREEN_SHARE
                    mainSpeakerIndex = index
                }
            }

            // Example: lockUserId u2 with items [share of u1, u2, u3] gives LOCK_SPEAKER at index
            // 1, not SCREEN_SHARE.
            if (!TextUtils.isEmpty(allLockUserId)) {
                memberList.forEachIndexed { index, it ->
                    if (TextUtils.equals(it.userId, allLockUserId)) {
                        mainSpeakerType = MainSpeakerType.ALL_LOCK_SPEAKER
                        mainSpeakerIndex = index
                    }
                }
            } else if (!TextUtils.isEmpty(lockUserId)) {
                memberList.forEachIndexed { index, it ->
                    if (TextUtils.equals(it.userId, lockUserId)) {
                        mainSpeakerType = MainSpeakerType.LOCK_SPEAKER
                        mainSpeakerIndex = index
                    }
                }
            }

            if (mainSpeakerIndex == -1) {
                mainSpeakerType = MainSpeakerType.MAIN_SPEAKER

                memberList.forEachIndexed { index, it ->
                    if (it.isMainSpeaker) {
                        mainSpeakerIndex = index
                    }
                }

                if (mainSpeakerIndex == -1 && memberList.isNotEmpty()) {
                    mainSpeakerIndex = 0
                }


                // The talker copy takes mainSpeakerType, which is always MAIN_SPEAKER on this
                // branch.
                currentParticipant?.let { participant ->
                    memberList.firstOrNull {
                        TextUtils.equals(
                            it.userId,
                            participant.userId
                        ) && it.clientType != AMSDKClientType.TYPE_SCREEN_SHARE
                    }?.let { memberItem ->
                        memberList.add(
                            0, ParticipantItem(
                                memberItem.participant?.copyWith(true),
                                memberItem.member,
                                mainSpeakerType,
                                memberItem.screenShareParticipant
                            )
                        )
                        mainSpeakerIndex = -1
                    }
                }
            }

            // The speaker copy goes to index 0 before sorting, with a type other than NO_SPEAKER.
            // FilteredParticipantLiveData and updateMemberList later strip it by keeping only
            // NO_SPEAKER items.
            if (mainSpeakerIndex != -1) {
                val mainSpeakerItem = memberList[mainSpeakerIndex]

                mainSpeakerLiveData.value = mainSpeakerItem.participant
                memberList.add(
                    0, ParticipantItem(
                        mainSpeakerItem.participant?.let { Participant(it.client, it.useProvidedUserInfo) },
                        mainSpeakerItem.member,
                        mainSpeakerType,
                        mainSpeakerItem.screenShareParticipant
                    )
                )
            }
        }

        // The title changes only on runtime updates; other rebuilds leave it as it is.
        if (needUpdateRuntime) {
            meetingTitle.value = String.format(
                AppContextHolder.getApp().getString(R.string.avmeeting_meeting_name),
                joinConfig.meetingName, onlineSize, members.size
            )
        }

        Logger.debug("the membersList-remote: ", " " + memberList.size)

        setMemberItems(memberList.sortedWith(focusWrapComparator))
    }

    /**
     * Shows the matching tip if asked, then mutes or unmutes the local participant, and the list
     * refreshes only once the SDK reports success. Nothing happens if participantList has no local
     * entry.
     */
    @MainThread
    fun switchAudioMute(isMute: Boolean, showTip: Boolean) {
        if (showTip) {
            if (isMute) {
                JoinConfigUtils.showTip(AppContextHolder.getApp().getString(R.string.avmeeting_tip_close_audio))
            } else {
                JoinConfigUtils.showTip(AppContextHolder.getApp().getString(R.string.avmeeting_tip_open_audio))
            }
        }
        val localParticipantSession = findLocalParticipant()

        localParticipantSession?.muteAudio(isMute, object : MuteAllCallback {
            override fun onFailure(errCode: String, msg: String?) {
                Logger.error(TAG, "switchMyAudioMuteState onFailed = $errCode,$msg")
            }

            override fun onSuccess() {
                refreshParticipantList()
            }
        })
    }

    /**
     * Video goes through enableVideo with the inverted flag and no callback, so the list is not
     * refreshed here.
     */
    @MainThread
    fun switchVideoMute(isMute: Boolean, showTip: Boolean = false) {
        if (showTip) {
            if (isMute) {
                JoinConfigUtils.showTip(
                    AppContextHolder.getApp().getString(R.string.avmeeting_tip_close_video)
                )
            } else {
                JoinConfigUtils.showTip(
                    AppContextHolder.getApp().getString(R.string.avmeeting_tip_open_video)
                )
            }
        }
        val localParticipantSession = findLocalParticipant()
        localParticipantSession?.enableVideo(!isMute, null)
    }

    /**
     * Inverts the participant's video state. For the local user, the publisher client's video is
     * switched as well, so both calls run in that case.
     */
    @MainThread
    fun toggleParticipantMute(participant: Participant) {
        val mute = !participant.isVideoMuted
        if (participant.isLocal) {
            clientManager.publisherClient?.enableVideo(!mute, object : MuteAllCallback {
                override fun onFailure(errCode: String, msg: String?) {
                    Logger.error(TAG, "switchVideoMuteState enableVideo failed = $errCode,$msg")
                }

                override fun onSuccess() {
                }
            })
        }

        muteParticipantVideo(participant, mute)
    }

    @MainThread
    fun toggleParticipantAudio(participant: Participant) {
        val mute = !participant.isAudioMuted
        muteParticipantAudio(participant, mute)
    }

    @MainThread
    private fun muteParticipantAudio(participant: Participant, mute: Boolean) {
        participant.muteAudio(mute, object : MuteAllCallback {
            override fun onFailure(errCode: String, msg: String?) {
                Logger.error(TAG, "muteAudio onFailed = $errCode,$msg")
            }

            override fun onSuccess() {
                refreshParticipantList()
            }
        })
    }


    @MainThread
    fun muteParticipantVideo(participant: Participant, mute: Boolean) {
        participant.muteVideo(mute, object : MuteAllCallback {
            override fun onFailure(errCode: String, msg: String?) {
                Logger.error(TAG, "muteVideo onFailed = $errCode,$msg")
            }

            override fun onSuccess() {
                refreshParticipantList()
            }
        })
    }

    /**
     * Hangs up first, then notifies the SDK's participant action handler if one is set.
     */
    @MainThread
    fun releaseParticipant(participant: Participant) {
        participant.hangUp(null)

        val actionHandler = MeetingSdk.participantActionHandler

        actionHandler?.onParticipantRemoved(participant)
    }

    @MainThread
    fun findLocalParticipant(): Participant? {
        val lis = this.participantList.value
        val index =
            if (lis == null) null else lis.firstOrNull { it.isLocal }
        return index
    }

    // 判断是否有正在屏幕共享
    @MainThread
    fun isLocalSharingScreen(): Boolean {
        val localParticipantSession = findLocalParticipant()
        return localParticipantSession?.isSharingScreen == true
    }

    /**
     * Publishes as the shown share the member item whose sharing participant has pt's uuid. Null
     * or no match changes nothing, and with several matches the last one wins.
     */
    fun setFocusedParticipant(pt: Participant?) {
        if (pt != null) {
            memberItems.value?.forEach {
                if (it.sharingParticipant != null && TextUtils.equals(it.sharingParticipant!!.uuid, pt.uuid)) {
                    screenShareItemLiveData.value = it
                }
            }
        }
    }

    fun setSelectedMemberItem(memberItem: ParticipantItem?) {
        selectedMemberItem.value = memberItem
    }

    /**
     * Wraps each client in a new Participant and republishes. This refreshes state read from the
     * clients and re-runs every LiveData built on participantList, including
     * FilteredParticipantLiveData and with it loadMembers.
     */
    fun refreshParticipantList() {
        this.participantList.value?.let { list ->
            // Used to force view update
            this.participantList.value = list.map {
                Participant(it.client, it.client.isLocal)
            }
        }
    }

    /**
     * Replaces the last entry whose uuid matches. The list is republished even when nothing
     * matches, which still notifies observers.
     */
    private fun updateClientEntry(client: MeetingClient) {
        participantList.value?.let { participants ->
            val list = participants.toMutableList()

            var index = -1
            list.forEachIndexed { vindex, participant ->
                if (participant.uuid == client.uuid) {
                    index = vindex
                }
            }

            if (index != -1) {
                list[index] = Participant(client, client.isLocal)
            }
            participantList.value = list.toList()
        }
    }

    /**
     * Mutes all clients and sets the audio intent to CANCEL_MUTE straight away, without waiting
     * for the callback; the list refreshes on success.
     */
    fun muteAllParticipants() {
        clientManager.muteAllClients(object : MuteAllCallback {
            override fun onFailure(errCode: String, msg: String?) {
                Logger.error(TAG, "muteAllClients onFailed = $errCode,$msg")
            }

            override fun onSuccess() {
                Logger.info(TAG, "muteAllClients onSuccess")
                refreshParticipantList()
            }
        })
        globalMuteAudioIntent.value = GlobalMuteAudioIntent.CANCEL_MUTE
    }

    /** What I may do in this meeting: invite others as its host, or when the meeting allows it. */
    fun getPermission(): MeetingPermission =
        MeetingPermission(findLocalParticipant()?.isHost == true || meetingConfig.isAllowInviteOthers)

    /**
     * Holds the invite flag computed by getPermission.
     */
    class MeetingPermission(private val invite: Boolean) {
        fun canInvite(): Boolean = invite
    }

    companion object {
        private val TAG = MeetingSessionViewModel::class.java.simpleName
    }

    /**
     * Remaining ring time for one called member, kept in an AtomicLong. isExpired is true at zero
     * or below, so a member whose expiry is not later than the server time is expired from the
     * start.
     */
    class CallCountdown(val userName: String?, callExpireTime: Long, serverTime: Long) {
        /**
         * Starts at callExpireTime minus serverTime, so both must be on the same clock. Each
         * tick() is one second of the countdown timer and subtracts 1000 ms.
         */
        private var remainingMillis = AtomicLong(callExpireTime - serverTime)

        fun isExpired() = remainingMillis.get() <= 0
        fun tick(): Long = remainingMillis.addAndGet(-1000)
    }

    /**
     * Keeps its value equal to participantList and ignores a null list. When memberItems exists,
     * it re-runs loadMembers on the members of the non-head items without runtime updates, so
     * items pick up the new participants while timers, locks and title stay as they are.
     * MediatorLiveData runs this only while it has active observers.
     */
    inner class FilteredParticipantLiveData(source: LiveData<List<Participant>>) :
        MediatorLiveData<List<Participant>>() {
        init {
            addSource(source, fun(it: List<Participant>?) {
                if (it == null) return
                value = it

                memberItems.value?.let { members ->
                    val localMembers = members.filter {
                        it.mainSpeakerType == MainSpeakerType.NO_SPEAKER
                    }

                    val list = localMembers.map { it.member }
                    loadMembers(list)
                }
            })
        }
    }
}
