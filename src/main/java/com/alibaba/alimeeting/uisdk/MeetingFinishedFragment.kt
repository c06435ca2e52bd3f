/*
 * Base screen shown when a meeting ends, telling the user why and offering a close action.
 * Subclasses only supply the reason text through getFinishReason, which onViewCreated writes into
 * the reason view. The shared session view model, fetched in onCreate, is later handed to the
 * rating page when the user closes.
 */
package com.alibaba.alimeeting.uisdk

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.alimeeting.uisdk.common.BaseFragment

import unnamed.MeetingLog
import unnamed.R
import unnamed.openRatingPage
import unnamed.MeetingSessionManager

abstract class MeetingFinishedFragment : BaseFragment() {
    lateinit var closeTextView: TextView
    lateinit var reasonTextView: TextView
    lateinit var meetingSessionViewModel: MeetingSessionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meetingSessionViewModel = ViewModelProviders.of(requireActivity()).get(MeetingSessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_meeting_finished, container, false).apply {
            closeTextView = findViewById(R.id.txtClose)
            reasonTextView = findViewById(R.id.txtReason)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getFinishReason runs once the view exists and the fragment is attached, so subclasses
        // can call getString.
        reasonTextView.text = getFinishReason()
        // Close leaves the meeting, closes the screen and opens the rating page for this session.
        closeTextView.setOnClickListener {
            MeetingLog.logVerbose(activity, "MeetingFinishedFragment", "close onClick")
            MeetingSessionManager.leaveMeeting()
            requireActivity().finish()
            // requireActivity() still works after finish() because finishing does not happen at
            // once, and the fragment stays attached until the activity is destroyed.
            openRatingPage(meetingSessionViewModel, requireActivity())
        }
    }

    abstract fun getFinishReason(): String
}
