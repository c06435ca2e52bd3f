/*
 * Hosts the live viewer on MeetingLiveViewModel, whose LiveData drive the title, the quality list,
 * the selected quality and the online count. Its error value shows a toast and closes the page.
 * Picking a quality calls the view model, which refreshes the address from the server and posts it
 * back through selectedQuality. Leaving, by the leave button or by back, goes through
 * MeetingDialogs.showLeaveDialog with the view model instead of finishing directly.
 */
package com.alibaba.taurus.avmeeting.live.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.taurus.avmeeting.live.viewmodel.MeetingLiveViewModel
import unnamed.MeetingDialogs
import unnamed.QualitySelectAdapter
import unnamed.R

/**
 * The live viewer that the shared live link opens (extra MEETING_UUID from the link): the live stream's
 * title, its viewer count and quality choice; leaving asks through the live leave dialog.
 */
class MeetingLiveActivity : FragmentActivity() {

    lateinit var liveViewModel: MeetingLiveViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_live)
        liveViewModel = ViewModelProviders.of(this).get(MeetingLiveViewModel::class.java)
        val qualities = QualitySelectAdapter(this)
        // Only the tapped PullInfo is passed on; the first argument is ignored.
        qualities.onItemClick = { _, info -> liveViewModel.selectQuality(info) }
        findViewById<RecyclerView>(R.id.live_quality_list).apply {
            layoutManager = LinearLayoutManager(this@MeetingLiveActivity)
            adapter = qualities
        }
        liveViewModel.liveInfo.observe(this, Observer { info ->
            findViewById<TextView>(R.id.live_title).text = info?.title
            // A null info or missing stream list empties the quality list.
            qualities.setData(info?.pullStreams?.pullInfos ?: emptyList())
        })
        liveViewModel.selectedQuality.observe(this, Observer {
            qualities.selectedInfo = it
            // The whole list is redrawn so the old and new selections both update.
            qualities.notifyDataSetChanged()
        })
        liveViewModel.onlineNum.observe(this, Observer {
            // A null count shows as 0.
            findViewById<TextView>(R.id.live_online).text = getString(R.string.meeting_live_online, it ?: 0L)
        })
        liveViewModel.error.observe(this, Observer {
            MeetingDialogs.showToast(it)
            // Any error, including a failed load, ends the page after the toast.
            finish()
        })
        findViewById<TextView>(R.id.live_leave).setOnClickListener { MeetingDialogs.showLeaveDialog(this, liveViewModel) }
        // The live info loads on first creation, or after recreation when the view model has no
        // bizId. A rotation keeps the view model and its bizId, so it skips a second load and a
        // second join count.
        if (savedInstanceState == null || liveViewModel.bizId == null) liveViewModel.load(intent.getStringExtra(MEETING_UUID))
    }

    override fun onBackPressed() {
        MeetingDialogs.showLeaveDialog(this, liveViewModel)
    }

    companion object {
        const val MEETING_UUID = "meetingUuid"
    }
}
