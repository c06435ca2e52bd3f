/*
 * Shows the waiting screen while a meeting is being joined. onCreate fetches the
 * MeetingSessionViewModel shared with the host activity. onViewCreated sets the icon and starts an
 * endless horizontal slide of the overlay view, and onDestroyView cancels that slide. A back press
 * leaves the meeting and closes the activity.
 */
package com.alibaba.alimeeting.uisdk

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.alimeeting.uisdk.common.BaseFragment
import unnamed.Logger4
import unnamed.R
import unnamed.MeetingSessionManager

class MeetingLoadingFragment : BaseFragment() {
    private var viewModel: MeetingSessionViewModel? = null

    private lateinit var overView: View
    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A failure is only logged, not rethrown, so viewModel stays null and the screen still
            // shows.
            viewModel = ViewModelProviders.of(requireActivity()).get(MeetingSessionViewModel::class.java)
        } catch (e: Exception) {
            Logger4.error("MeetingLoadingFragment", "onCreate", e)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_meeting_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the view returned by onCreateView, the same object as the view parameter,
        // so the safe calls never skip here.
        val imageView = this.view?.findViewById<ImageView>(R.id.meeting_icon)
        imageView?.setImageResource(R.drawable.avmmeting_loading)
        overView = view.findViewById(R.id.over_view)
        // Sweeps the overlay across its own width, repeating endlessly
        overView.post {
            // The animator is built inside post so the overlay has been measured by then; before
            // layout its width is 0 and the slide would run from 0 to 0.
            animator = ObjectAnimator.ofFloat(overView, "translationX", 0f, overView.width.toFloat())
            animator?.duration = 1000
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.start()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // An INFINITE animator never ends by itself, so it is cancelled here; otherwise it keeps
        // moving a view that is no longer shown.
        animator?.cancel()
    }

    /**
     * Back gives up joining and closes the activity; returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        MeetingSessionManager.leaveMeeting()
        requireActivity().finish()
        return true
    }
}
