package com.alibaba.taurus.avmeeting.impl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.RenderView

/** A participant's video tile: holds the render view the participant's stream plays on. */
class ParticipantVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var renderView: RenderView? = null

    fun setRenderView(view: RenderView?) {
        renderView = view
    }

    /** Releases the render view and empties the tile. */
    fun release() {
        renderView?.release()
        renderView = null
        removeAllViews()
    }
}
