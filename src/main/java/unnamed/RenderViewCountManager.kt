/*
 * Keeps one process-wide set of participant video views so that all of them can be released in a
 * single call. Every method is synchronized on the object, so adds, removals and the release pass
 * cannot interleave across threads.
 */
package unnamed

import com.alibaba.taurus.avmeeting.impl.ui.widget.ParticipantVideoView

object RenderViewCountManager {
    private val renderViews = mutableSetOf<ParticipantVideoView>()
    @Synchronized
    fun addRenderView(participantVideoView: ParticipantVideoView) {
        renderViews.add(participantVideoView)
        Logger4.info("ExistRenderViewCountManager-- increase", renderViews.size.toString())
    }

    @Synchronized
    fun releaseAllRenderViews() {
        renderViews.forEach {
            it.release()
        }
        renderViews.clear()
    }

    @Synchronized
    fun removeRenderView(participantVideoView: ParticipantVideoView) {
        renderViews.remove(participantVideoView)
        Logger4.info("ExistRenderViewCountManager-- decrease", renderViews.size.toString())
    }
}
