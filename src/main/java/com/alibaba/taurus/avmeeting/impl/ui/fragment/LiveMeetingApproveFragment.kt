/*
 * Fills a full-height bottom sheet with a single TextView that shows the live-approve title
 * string.
 */
package com.alibaba.taurus.avmeeting.impl.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.uikit.widget.fragment.BaseFullBottomSheetFragment
import unnamed.R

/** The host's sheet of requests to join the meeting from its live stream. */
class LiveMeetingApproveFragment : BaseFullBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val title = TextView(inflater.context)
        title.setText(R.string.avmeeting_live_approve_title)
        // setPadding takes pixels, so 48 is in pixels, not dp.
        title.setPadding(48, 48, 48, 48)
        return title
    }
}
