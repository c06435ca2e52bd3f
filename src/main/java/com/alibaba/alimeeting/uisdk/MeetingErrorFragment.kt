/*
 * Shows the meeting error screen with a retry button and a close link. Retry fetches the meeting's
 * config by its code under a progress dialog, copies the fetched permission flags into the shared
 * join config, and restarts the meeting activity with that config; a failed fetch still restarts,
 * using the flags already held. Close leaves the meeting and finishes the activity. Both paths
 * depend on meetingSessionViewModel having been set in onCreate.
 */
package com.alibaba.alimeeting.uisdk

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.common.BaseFragment
import com.alibaba.alimeeting.uisdk.model.MeetingConfigInfo

import unnamed.AppContextHolder
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.CancelableRequest
import unnamed.Logger4
import unnamed.MeetingApiManager
import unnamed.MeetingLog
import unnamed.MeetingNavigator
import unnamed.MeetingSessionManager
import unnamed.ProgressDialogHelper
import unnamed.R

class MeetingErrorFragment : BaseFragment() {
    lateinit var retryButton: Button
    lateinit var closeTextView: TextView
    lateinit var meetingSessionViewModel: MeetingSessionViewModel
    var requestManager: ProgressDialogHelper = ProgressDialogHelper()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is captured before the lookup so the catch block can fall back to the
        // session view model held by AvMeetingNewSessionActivity; for any other activity no
        // fallback is assigned.
        var activity = requireActivity()
        try {
            meetingSessionViewModel =
                ViewModelProviders.of(requireActivity()).get(MeetingSessionViewModel::class.java)
        } catch (e: Exception) {
            Logger4.error("MeetingErrorFragment", "onCreate", e)
            if (activity is AvMeetingNewSessionActivity) {
                meetingSessionViewModel = activity.sessionViewModel

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_meeting_error, container, false).apply {
        retryButton = findViewById(R.id.btnRetry)
        closeTextView = findViewById(R.id.txtClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryButton.setOnClickListener {
            loadMeetingConfig()
        }
        closeTextView.setOnClickListener {
            MeetingLog.logVerbose(activity, "MeetingErrorFragment", "close onClick")
            // The meeting is left before the activity finishes.
            MeetingSessionManager.leaveMeeting()
            activity?.finish()
        }
    }

    /**
     * The request handle is passed to the progress dialog helper, and both callback branches
     * dismiss the dialog before rejoining.
     */
    private fun loadMeetingConfig() {
        val request = requestMeetingConfig(
            meetingSessionViewModel.joinConfig.meetingCode,
            object : Callback2<MeetingConfigInfo?> {
                override fun onSuccess(r: MeetingConfigInfo?) {
                    handleSuccess(r)
                }

                override fun onFailure(r: CallbackError?) {
                    handleError(r)
                }

                private fun handleSuccess(info: MeetingConfigInfo?) {
                    requestManager?.dismissDialog()
                    // Only these five flags are copied from the fetched map, and every other value
                    // in the join config stays as it was. A null result skips the copy but still
                    // rejoins.
                    if (info != null) {
                        meetingSessionViewModel.joinConfig.meetingConfigMap.allMemberSpeech =
                            info.configMap.allMemberSpeech
                        meetingSessionViewModel.joinConfig.meetingConfigMap.allNoTalk =
                            info.configMap.allNoTalk
                        meetingSessionViewModel.joinConfig.meetingConfigMap.allowCallOthers =
                            info.configMap.allowCallOthers
                        meetingSessionViewModel.joinConfig.meetingConfigMap.allowInviteOthers =
                            info.configMap.allowInviteOthers
                        meetingSessionViewModel.joinConfig.meetingConfigMap.newMemberNoVoice =
                            info.configMap.newMemberNoVoice
                    }
                    resetAndRejoin()
                }

                private fun handleError(error: CallbackError?) {
                    requestManager?.dismissDialog()
                    resetAndRejoin()
                }
            })
        requestManager?.showDialog(requireContext(), request)


    }

    /**
     * Tears down the current session binding and holder, resets openMemberList to 0 and calls
     * setJoinWithAudio(false). It then relaunches the meeting activity with the same join config
     * and finishes this one. If the fragment is detached, it uses the application context from
     * AppContextHolder for the launch.
     */
    fun resetAndRejoin() {
        MeetingLog.logVerbose(this, "MeetingErrorFragment", "click retry")
        MeetingSessionManager.resetAndUnbind(meetingSessionViewModel)
        meetingSessionViewModel.meetingSessionHolder.reset()
        meetingSessionViewModel.joinConfig.openMemberList = 0
        meetingSessionViewModel.setJoinWithAudio(false)
        MeetingNavigator.startMeetingActivity(
            meetingSessionViewModel.joinConfig, context ?: AppContextHolder.getContext()
        )
        activity?.finish()
    }

    private fun requestMeetingConfig(
        meetingCode: String,
        callback: Callback2<MeetingConfigInfo?>
    ): CancelableRequest? {
        return MeetingApiManager.getMeetingConfigList(meetingCode, callback)

    }

    override fun canGoBack(): Boolean {
        return true
    }
}
