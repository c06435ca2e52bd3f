/*
 * Fills the not-joined panel from the session view model's member list, which it reads from the
 * host activity.
 */
package com.alibaba.alimeeting.avmeeting.ui.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.ParticipantStates
import unnamed.ParticipantsNotJoinedAdapter

/**
 * The meeting screen's panel of invited members who are not in the meeting (not online, not
 * left), each with "call again"; rows follow the server's member list.
 */
class NotJoinedMembersFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host must be AvMeetingNewSessionActivity, or the cast throws ClassCastException.
        val activity = requireActivity() as AvMeetingNewSessionActivity
        val sessionViewModel = activity.sessionViewModel
        // Observed with the fragment's lifecycle, so pushes stop when the fragment is destroyed.
        sessionViewModel.memberListLiveData.observe(this, Observer { resp ->
            val now = System.currentTimeMillis()
            // Each push rebuilds layoutItems: members whose acceptStatus is "online" or "leave"
            // are dropped, and all others get the same timestamp. A null response gives an empty
            // list.
            sessionViewModel.layoutItems.value = resp?.members.orEmpty()
                .filter { it.acceptStatus != "online" && it.acceptStatus != "leave" }
                .map { ParticipantStates.ParticipantState(it.acceptStatus, now, it) }
        })
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // The adapter gets the value of layoutItems at view creation, or an empty list when it has
        // none yet.
        list.adapter = ParticipantsNotJoinedAdapter(this, sessionViewModel, activity.meetingOperateViewModel,
            sessionViewModel.layoutItems.value.orEmpty())
        return list
    }
}
