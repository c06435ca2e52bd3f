/*
 * Tracks the meeting in progress as process-wide state: the current join config, call, audio
 * device and an active flag, plus a map of sessions. getOrCreateSession and cacheSession make a
 * session current, and endCurrentSession, leaveMeeting and reset tear it down. reset clears every
 * field, the session map and all listener bindings, then notifies any MeetingResetListener.
 * Display text such as the title, the ongoing label and the already-in-meeting message comes from
 * the current config's meeting type. navigateToCurrentMeeting reopens the meeting screen either
 * directly or through IntentRouter, depending on app state.
 */
package unnamed

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.UserConfig
import com.obravex.meeting.api.AMSDKMeetingStatus

object MeetingSessionManager {

    private val TAG = "MeetingSessionManager"
    /**
     * reset() sets this back to true; resetAndUnbind leaves it unchanged.
     */
    private var enabled: Boolean = true


    private val statusLiveData = MutableLiveData<String>()
    /**
     * Sessions keyed by meeting code; getOrCreateSession returns the stored one for a code it has
     * already seen.
     */
    private val sessionHolders = HashMap<String, MeetingSession>()

    private var currentJoinConfig: AliMeetingJoinConfig? = null
    private var currentCall: MeetingManager? = null
    private var currentRoster: EglBaseHolder? = null
    private var currentState: MediaDevice? = null
    /**
     * Set by MeetingSdk.startMeeting before the call joins; isMeetingJoined falls back to it.
     */
    private var flagActive: Boolean = false

    /**
     * Listener fan-outs for the view model; clearBindings empties both whenever a stored session
     * is removed.
     */
    private val viewModelBinder: MeetingCallbackProxy = MeetingCallbackProxy()
    private val stateBinder: DeviceCallbackProxy = DeviceCallbackProxy()

    fun setJoinConfig(joinConfig: AliMeetingJoinConfig?) {
        this.currentJoinConfig = joinConfig
    }

    fun getJoinConfig(): AliMeetingJoinConfig? {
        return this.currentJoinConfig
    }


    fun setCall(call: MeetingManager?) {
        this.currentCall = call
    }

    fun removeSession(meetingSessionHolder: MeetingSession) {
        // Bindings are cleared only when the key was present, so removing an unknown session
        // leaves the listeners in place; unlike endCurrentSession, this does not release the
        // session.
        if (sessionHolders.remove(meetingSessionHolder.getSessionKey()) != null) {
            clearBindings()
        }
    }

    fun getCall(): MeetingManager? {
        return this.currentCall
    }

    fun endCurrentSession() {
        // The session to end is found by the current config's meeting code, and it is released
        // before the bindings are cleared.
        val key = getMeetingCode()
        val removed = sessionHolders.remove(key)
        removed?.release()
        if (removed != null) {
            clearBindings()
        }
    }

    /**
     * Only a newly created session becomes current (config, call and device); an existing session
     * for the same code is returned without changing current state.
     */
    fun getOrCreateSession(joinConfig: AliMeetingJoinConfig): MeetingSession {
        var session: MeetingSession? = sessionHolders[joinConfig.meetingCode]
        if (session == null) {
            session = MeetingSession(joinConfig)
            sessionHolders[joinConfig.meetingCode] = session
            this.currentJoinConfig = joinConfig
            this.currentCall = session.getCall()
            this.currentState = session.getState()
        }
        return session
    }


    fun updateJoinConfig(meetingCode: String?, userConfig: UserConfig, resp: CreateMeetingResp) {
        val session = findSession(meetingCode)
        // If createJoinConfig returns null, nothing changes: neither the session nor
        // currentJoinConfig is updated.
        val newConfig = JoinConfigUtils.createJoinConfig(userConfig, resp)
        newConfig?.let {
            // Carries the pre-join flag of the current config over to the new one
            if (currentJoinConfig?.preJoin != null) {
                // Copies preJoin so that rebuilding the config from the server response does not
                // lose it.
                it.preJoin = currentJoinConfig?.preJoin!!
            }
            // When no session matches meetingCode, currentJoinConfig is still replaced by the new
            // config.
            session?.updateJoinConfig(newConfig)
            currentJoinConfig = newConfig
        }
    }

    fun updateMeetingName(meetingCode: String?, name: String) {
        val session = findSession(meetingCode)
        val joinConfig = session?.joinConfig
        // Changes the session's config object in place; the current config sees the new name only
        // if it is that same object.
        joinConfig?.meetingName = name
    }

    fun findSession(meetingCode: String?): MeetingSession? {
        // Null and empty codes both return null without reading the map.
        if (android.text.TextUtils.isEmpty(meetingCode)) {
            return null
        }
        return sessionHolders[meetingCode]
    }


    // Drops a pre-joined session that has not reached the joined state
    fun preJoinIfIdle() {
        // Joined or rejoining counts as live; any other status, or no call at all, counts as idle.
        val status: AMSDKMeetingStatus? = this.currentCall?.status
        val isActive =
            status == AMSDKMeetingStatus.STATUS_JOINED || status == AMSDKMeetingStatus.STATUS_REJOINING

        currentJoinConfig?.preJoin?.let { preJoin ->
            if (preJoin && !isActive) {
                val session = findSession(currentJoinConfig?.meetingCode)
                session?.preJoin()
                reset()
            }
        }
    }


    fun dropCurrentSession() {
        val session = findSession(currentJoinConfig?.meetingCode)
        // Throws when no session matches the current meeting code, which includes the case where
        // there is no current config.
        removeSession(session!!)
    }

    @JvmStatic
    fun getTag(): String {
        return TAG
    }

    fun setFlagActive(active: Boolean) {
        this.flagActive = active
    }

    fun isFlagActive(): Boolean {
        return this.flagActive
    }

    /** Keeps the session of the meeting in progress as the current one (started or joined). */
    fun cacheSession(session: MeetingSession) {
        // Replaces any session already stored under the same key; unlike getOrCreateSession, this
        // does not set currentState.
        sessionHolders[session.getSessionKey()] = session
        currentJoinConfig = session.joinConfig
        currentCall = session.getCall()
    }

    /** The audio route in use, for the next screen of the same meeting. */
    fun cacheAudioDevice(device: MediaDevice?) {
        currentState = device
    }

    fun setState(state: MediaDevice?) {
        this.currentState = state
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isPreJoinConferenceEnabled(): Boolean {
        // Passes the pre-join resource flag, which defaults to true, as the fallback for the named
        // config key.
        return getBoolConfig(
            "meeting_config_video_preJoinConference",
            ConfigReader.getBool(R2.ActiveResource.avmeeting_open_pre_join_feature,true)
        )
    }

    /**
     * Uses the same resource flag as pre-join for its fallback, so both features share one
     * default.
     */
    fun isPreCreateConferenceEnabled(): Boolean {
        return getBoolConfig(
            "meeting_config_video_preCreateConference",
            ConfigReader.getBool(R2.ActiveResource.avmeeting_open_pre_join_feature,true)
        )
    }


    fun navigateToCurrentMeeting() {
        val callback = MeetingSdk.getUiCallback()
        // onPrepare fires even when there is no meeting to return to.
        callback?.onPrepare()
        if (currentJoinConfig == null) {
            Logger4.logError(TAG, "navigateToCurrentMeeting joinConfig is null")
            return
        }

        val context = MeetingSdk.getAppContext()
        if (context != null) {
            Logger4.logError(TAG, "navigateToCurrentMeeting = " + currentJoinConfig?.meetingCode)
            // Sets openMemberList to 0 on the shared current config before the screen reads it.
            currentJoinConfig?.openMemberList = 0
            val stateTracker = AppStateTracker.getInstance()
            // App state 1 launches directly with the app context, for which createMeetingIntent
            // adds NEW_TASK; any other state hands the same intent to IntentRouter.
            if (stateTracker.getAppState() == 1) {
                MeetingNavigator.startMeetingActivity(currentJoinConfig!!, MeetingSdk.getAppContext())
            } else {
                val router = IntentRouter.getInstance()
                val appContext = AppContextHolder.getAppContext()
                val navigator = MeetingNavigator.Companion
                router.route(appContext, navigator.createMeetingIntent(currentJoinConfig!!, MeetingSdk.getAppContext()))
            }
        } else {
            Logger4.logError(TAG, "appContext is null")
        }
    }

    fun isMeetingJoined(): Boolean {
        // True when the call reports STATUS_JOINED; otherwise the startMeeting flag decides, so a
        // meeting that is still starting also counts.
        val sessionStatus = if (currentCall?.status == AMSDKMeetingStatus.STATUS_JOINED) {
            true
        } else {
            flagActive
        }
        return sessionStatus
    }

    fun getMeetingTitle(): String {
        var result = AppContextHolder.getAppContext().getString(R2.ActiveResource.avmeeting_title)
        val joinConfig = currentJoinConfig
        return joinConfig?.let {
            // Title priority: a meeting-type config with a non-empty name uses that name;
            // otherwise a call type uses MeetingNameHolder's name if it is non-empty; otherwise,
            // and also with no current config, the default title resource is used.
            if (!JoinConfigUtils.isMeeting(it.meetingType) || TextUtils.isEmpty(currentJoinConfig!!.meetingName)) {
                if (!JoinConfigUtils.isCallType(currentJoinConfig!!.meetingType) || TextUtils.isEmpty(MeetingNameHolder.getMeetingName())) {
                    result
                } else {
                    MeetingNameHolder.getMeetingName()
                }
            } else {
                currentJoinConfig?.meetingName
            }
        } ?: result
    }

    fun getOngoingText(): String {
        var text = AppContextHolder.getAppContext().getString(R2.ActiveResource.avmeeting_video_ongoing)
        val joinConfig = currentJoinConfig
        text = joinConfig?.let {
            // Call types get the call-ongoing string; every other type, and the case of no config,
            // gets the video-ongoing string.
            if (!JoinConfigUtils.isCallType(it.meetingType)) {
                text
            } else {
                AppContextHolder.getAppContext().getString(R2.ActiveResource.av_call_ongoing)
            }
        } ?: text
        return text
    }

    fun getMeetingCode(): String? {
        return currentJoinConfig?.meetingCode
    }

    fun getMeetingId(): String? {
        return currentJoinConfig?.meetingId
    }

    fun leaveMeeting() {
        // The server hears of the departure while the meeting's config is still held.
        if (currentCall?.isMeetingJoined == true) ServiceLocator.getService(MeetingApi::class.java)?.getActiveMeeting()
        // endCurrentSession needs currentJoinConfig for its key, and the call's leaveMeeting needs
        // currentCall, so both must run before reset() nulls them.
        endCurrentSession()
        MeetingLog.logVerbose(this, TAG, "leaveMeeting")
        currentCall?.leaveMeeting()
        reset()
    }

    fun reset() {
        // Clears all state: enabled goes back to true, the session map is emptied and both binders
        // lose every listener.
        currentJoinConfig = null
        currentCall = null
        enabled = true
        currentRoster = null
        currentState = null
        flagActive = false
        sessionHolders.clear()
        clearBindings()
        // The reset listener is optional; if none is registered, only local state is cleared.
        ServiceLocator2.getService(MeetingResetListener::class.java)?.onReset()
        JoinConfigUtils.clear()
    }

    fun clearBindings() {
        viewModelBinder.clearListeners()
        stateBinder.clearListeners()
    }

    fun unbindViewModel(meetingSessionViewModel: MeetingSessionViewModel) {
        viewModelBinder.removeListener(meetingSessionViewModel.meetingListener)
        stateBinder.removeListener(meetingSessionViewModel.deviceListener)
    }

    /**
     * Like reset, but keeps enabled and the session map, and removes only this view model's two
     * listeners instead of all of them.
     */
    fun resetAndUnbind(meetingSessionViewModel: MeetingSessionViewModel) {
        currentJoinConfig = null
        currentCall = null
        currentRoster = null
        currentState = null
        flagActive = false
        unbindViewModel(meetingSessionViewModel)
        ServiceLocator2.getService(MeetingResetListener::class.java)?.onReset()
    }

    fun getAlreadyInMeetingMessage(): String {
        val meetingType = currentJoinConfig?.meetingType
        // Matches exact type strings: voiceCall and videoCall give the in-call message, voice and
        // video give the in-meeting message, and anything else, including no config, gives an
        // empty string.
        val message = when (meetingType) {
            "voiceCall", "videoCall" -> AppContextHolder.getAppContext().getString(R2.ActiveResource.av_already_in_calling)
            "voice", "video" -> AppContextHolder.getAppContext().getString(R2.ActiveResource.avmeeting_already_in_meeting)
            else -> ""
        }

        return message
    }

}
