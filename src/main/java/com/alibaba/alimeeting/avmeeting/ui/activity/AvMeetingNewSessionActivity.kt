/*
 * Builds the meeting screen from the intent's AliMeetingJoinConfig, or finishes at once when it is
 * missing. onCreate creates two view models, then wires LiveData observers and buttons. Pages go
 * into one slot (R.id.container, PAGE_TAG), where showPage swaps the loading, error, kicked-out or
 * cancelled page and removePage takes away only the loading page. The meeting is joined only after
 * the permission request reports granted. While joined and in the background, a floating item
 * stands for the screen; onStop shows it and onStart hides it.
 */
package com.alibaba.alimeeting.avmeeting.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.alimeeting.uisdk.MeetingCancelledFragment
import com.alibaba.alimeeting.uisdk.MeetingErrorFragment
import com.alibaba.alimeeting.uisdk.MeetingKickedOutFragment
import com.alibaba.alimeeting.uisdk.MeetingLoadingFragment
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.alimeeting.uisdk.common.BaseFragment
import com.alibaba.alimeeting.uisdk.permission.DevicePermissionActivity
import com.alibaba.taurus.avmeeting.impl.ui.fragment.MeetingOperateListFragment
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel
import com.obravex.meeting.api.AMSDKFinishCode
import unnamed.EglBaseHolder
import unnamed.FloatingItem
import unnamed.MeetingFloat
import unnamed.MeetingPermissionRequest
import unnamed.MeetingSession
import unnamed.MeetingSessionManager
import unnamed.ParticipantSessionAdapter
import unnamed.PermissionCallbacks
import unnamed.PermissionListener
import unnamed.R
import unnamed.isVideoMuted
import unnamed.showLeaveOrFinishMenu

/**
 * The meeting screen: takes the join config of the intent (extra JOIN_MEETING_CONFIG), joins the
 * meeting of its session and shows the loading, error and finished pages over the meeting view.
 */
class AvMeetingNewSessionActivity : FragmentActivity() {

    /**
     * Set only in onCreate after the join config is found, so onStop and onDestroy check
     * isInitialized before using it.
     */
    lateinit var sessionViewModel: MeetingSessionViewModel
        private set

    /** The meeting's options and the server's meeting-state pushes. */
    lateinit var meetingOperateViewModel: MeetingOperateViewModel
        private set

    /** The same view model under the name the host settings sheet uses. */
    val meetingSessionViewModel: MeetingSessionViewModel
        get() = sessionViewModel

    /** The participant grid: pages of tiles. */
    lateinit var participantAdapter: ParticipantSessionAdapter
        /**
         * Set only in onCreate, after the join config is found.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? turns a missing extra or one of another type into null.
        val joinConfig = intent.getSerializableExtra(JOIN_MEETING_CONFIG) as? AliMeetingJoinConfig
        if (joinConfig == null) {
            finish()
            // Returns before any lateinit field is set.
            return
        }
        setContentView(R.layout.activity_av_meeting_session)
        val session = MeetingSessionManager.getOrCreateSession(joinConfig)
        // The factory is needed because MeetingSessionViewModel takes a session; the provider only
        // calls it when this activity's store has no such model yet.
        sessionViewModel = ViewModelProviders.of(this, SessionViewModelFactory(session)).get(MeetingSessionViewModel::class.java)
        meetingOperateViewModel = ViewModelProviders.of(this).get(MeetingOperateViewModel::class.java)
        // Paired with removeMsgReceiver in onDestroy.
        meetingOperateViewModel.addMsgReceiver()

        findViewById<TextView>(R.id.meeting_session_title).text = joinConfig.meetingName
        val members = findViewById<TextView>(R.id.meeting_session_members)
        sessionViewModel.participantList.observe(this, Observer { list ->
            members.text = getString(R.string.meeting_members_count, list?.size ?: 0)
        })
        // true removes the page only when it is the loading one.
        sessionViewModel.joinedMeeting.observe(this, Observer { joined ->
            if (joined == true) removePage()
        })
        // Any non-null error replaces the current page with the error page.
        sessionViewModel.meetingError.observe(this, Observer { error ->
            if (error != null) showPage(MeetingErrorFragment())
        })
        sessionViewModel.getFinishCodeLiveData().observe(this, Observer { code ->
            when (code) {
                // Codes other than these three, and null, leave the page as it is.
                AMSDKFinishCode.KICKED_OUT -> showPage(MeetingKickedOutFragment())
                AMSDKFinishCode.HANGUP, AMSDKFinishCode.MEETING_ENDED -> showPage(MeetingCancelledFragment())
                else -> {}
            }
        })
        // The server's pushes: the meeting ended for everyone, or a member (maybe me) was removed.
        meetingOperateViewModel.meetingEndLive.observe(this, Observer { ended ->
            if (ended == true) showPage(MeetingCancelledFragment())
        })
        // Only the removal of this screen's own user (joinConfig.userId) shows the kicked-out
        // page.
        meetingOperateViewModel.removedUserIdLive.observe(this, Observer { userId ->
            if (userId != null && userId == joinConfig.userId) showPage(MeetingKickedOutFragment())
        })
        // The host's live switch turned on goes to the server; its push ("meetingToLive") tells every member's screen.
        meetingOperateViewModel.liveSwitchState.observe(this, Observer { on ->
            if (on == true) meetingOperateViewModel.updateConfigItem("meetingToLive", "on")
        })
        // Both true and false are copied into meetingConfig; null is skipped.
        meetingOperateViewModel.meetingToLiveLive.observe(this, Observer { on ->
            if (on != null) sessionViewModel.meetingConfig.isLiveOn = on
        })
        findViewById<Button>(R.id.meeting_session_mic).setOnClickListener {
            val local = sessionViewModel.findLocalParticipant()
            // Toggles from the local participant's current state; nothing happens until
            // findLocalParticipant returns one.
            if (local != null) sessionViewModel.switchAudioMute(!local.isAudioMuted, true)
        }
        findViewById<Button>(R.id.meeting_session_camera).setOnClickListener {
            val local = sessionViewModel.findLocalParticipant()
            if (local != null) sessionViewModel.switchVideoMute(!local.isVideoMuted, true)
        }
        val grid = findViewById<RecyclerView>(R.id.meeting_session_grid)
        // Tiles run in one horizontal row.
        grid.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each onCreate makes a new EglBaseHolder for the adapter.
        participantAdapter = ParticipantSessionAdapter(this, grid, EglBaseHolder(), sessionViewModel)
        grid.adapter = participantAdapter
        // Added after sessionViewModel is set, because NotJoinedMembersFragment reads it from this
        // activity in onCreateView.
        supportFragmentManager.beginTransaction()
            .replace(R.id.meeting_session_not_joined, NotJoinedMembersFragment(), NOT_JOINED_TAG).commitAllowingStateLoss()
        findViewById<Button>(R.id.meeting_session_options).setOnClickListener {
            // The meeting's options are the host's: its creator or the one the meeting made host.
            val creator = sessionViewModel.meetingConfig.meetingCreatorInfo?.userId
            // For anyone else the tap does nothing.
            if (creator == sessionViewModel.joinConfig.userId || sessionViewModel.findLocalParticipant()?.isHost == true) {
                MeetingOperateListFragment().show(supportFragmentManager, OPTIONS_TAG)
            }
        }
        findViewById<Button>(R.id.meeting_session_leave).setOnClickListener { showLeaveOrFinishMenu(this, sessionViewModel) }

        // Shown before the listeners are registered and the meeting is joined, so a later
        // joinedMeeting true finds it and removes it.
        showPage(MeetingLoadingFragment())
        sessionViewModel.registerListeners()
        // Camera and microphone are asked through the permission trampoline; the meeting is joined once both are granted.
        val request = MeetingPermissionRequest(this, object : PermissionListener {
            override fun onPermissionResult(granted: Boolean) {
                if (granted) sessionViewModel.joinMeeting()
            }
        })
        // Registered before DevicePermissionActivity starts so the result can reach this request;
        // when granted is false, nothing more happens and the loading page stays.
        PermissionCallbacks.instance.register(request)
        DevicePermissionActivity.start(this, request.requestPermissions, request.requestCode)
    }

    private fun showPage(fragment: Fragment) {
        // replace keeps a single page in the slot; commitAllowingStateLoss lets LiveData callbacks
        // that arrive after state is saved still switch pages, though that change can be lost if
        // the activity is restored.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, PAGE_TAG).commitAllowingStateLoss()
    }

    private fun removePage() {
        // An error or finished page stays even if joinedMeeting later turns true.
        val page = supportFragmentManager.findFragmentByTag(PAGE_TAG) as? MeetingLoadingFragment ?: return
        supportFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentByTag(PAGE_TAG) as? BaseFragment
        // A page whose onBackPressed returns true uses the press; otherwise Back goes to the
        // activity.
        if (page != null && page.onBackPressed()) return
        super.onBackPressed()
    }

    /** The running meeting as a floating window while this screen is in the background; a tap brings it back. */
    private val floatingItem by lazy {
        // Built once per activity, on the first onStop that shows it, and it reads
        // sessionViewModel, which that check makes sure is set.
        object : FloatingItem() {
            override val view: View = TextView(applicationContext).apply { text = sessionViewModel.joinConfig.meetingName }
            override fun onAttached() {}
            override fun onDetached() {}
        }.apply {
            setFloatingClickListener(object : FloatingItem.FloatingClickListener {
                override fun onClick() = MeetingSessionManager.navigateToCurrentMeeting()
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The floating window is hidden each time the screen is visible again.
        MeetingFloat.hide()
    }

    override fun onStop() {
        super.onStop()
        // Shown only when the screen is not finishing, the view model is set and the meeting is
        // joined.
        if (!isFinishing && ::sessionViewModel.isInitialized && sessionViewModel.joinedMeeting.value == true) MeetingFloat.show(floatingItem)
    }

    override fun onDestroy() {
        // Guarded because an early finish in onCreate leaves these lateinit fields unset, and
        // reading them would throw.
        if (::sessionViewModel.isInitialized) sessionViewModel.unregisterListeners()
        if (::meetingOperateViewModel.isInitialized) meetingOperateViewModel.removeMsgReceiver()
        super.onDestroy()
    }

    /** Makes the screen's view model for its meeting session. */
    private class SessionViewModelFactory(private val session: MeetingSession) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a MeetingSessionViewModel is always returned; the factory is
         * only used to request that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MeetingSessionViewModel(session) as T
    }

    companion object {
        /**
         * Intent extra key for the AliMeetingJoinConfig read in onCreate.
         */
        const val JOIN_MEETING_CONFIG = "JOIN_MEETING_CONFIG"
        /**
         * Tag of the single page slot used by showPage, removePage and onBackPressed.
         */
        private const val PAGE_TAG = "meeting_page"
        const val NOT_JOINED_TAG = "not_joined"
        const val OPTIONS_TAG = "meeting_options"
    }
}
