/*
 * Builds a tile from a full-size video box, a name label at the bottom start and an optional lock
 * view at the top end. Binding a participant keeps the video box's current rendering when
 * ParticipantViewBinder reports no change; otherwise it releases that rendering and binds anew.
 * Binding a plain member, or calling release, drops the video and clears participant. Property
 * changes go through the same bind path using the change's current state.
 */
package com.alibaba.taurus.avmeeting.impl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.alimeeting.uisdk.model.Participant
import unnamed.EglBaseHolder
import unnamed.ParticipantViewBinder.bindParticipant
import unnamed.ParticipantViewBinder.isParticipantChanged
import unnamed.ParticipantViewBinder.releaseBoundParticipant
import unnamed.R

/**
 * One participant tile: the participant's video (or, for a member not joined, only the name), the
 * name at the bottom and an optional lock label at the top.
 */
class ParticipantShowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val videoBox = FrameLayout(context)
    private val nameView = TextView(context)
    private var lockView: View? = null

    var participant: Participant? = null
        private set

    var isMainSpeakerMode: Boolean = false
        private set

    init {
        // The video box is added first so the name, and later the lock view, draw on top of it.
        addView(videoBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        nameView.setTextColor(resources.getColor(R.color.avmeeting_text_color_white))
        nameView.textSize = 12f
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }

    fun bindParticipant(p: Participant, eglBase: EglBaseHolder) {
        // Re-binding only on a change avoids tearing down the render on every update, while the
        // name below is still refreshed each time.
        if (videoBox.isParticipantChanged(p)) {
            videoBox.releaseBoundParticipant()
            videoBox.bindParticipant(p, eglBase)
        }
        participant = p
        nameView.text = p.displayName
    }

    fun bindMember(name: String?, avatar: String?) {
        // Any bound video is released first, so a member tile shows only the name over an empty
        // box.
        videoBox.releaseBoundParticipant()
        participant = null
        nameView.text = name
    }

    fun applyChange(change: Participant.PropertyChange, eglBase: EglBaseHolder) {
        bindParticipant(change.current, eglBase)
    }

    fun addLockView(view: View) {
        // Removing first keeps at most one lock view in the tile; a second call replaces the first
        // view.
        removeLockView()
        lockView = view
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun removeLockView() {
        lockView?.let { removeView(it) }
        lockView = null
    }

    fun setMainSpeakerMode(main: Boolean) {
        isMainSpeakerMode = main
        // The mode changes only the name's size, 16sp against 12sp, since the textSize setter
        // takes sp.
        nameView.textSize = if (main) 16f else 12f
    }

    fun release() {
        // This clears the participant but leaves the name and lock view as they are.
        videoBox.releaseBoundParticipant()
        participant = null
    }
}
