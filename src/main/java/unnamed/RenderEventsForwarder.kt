/*
 * Adapts AMRTCRenderEvents to a FrameListener and passes resolution and first-frame events through
 * unchanged.
 */
package unnamed

import com.obravex.mediasdk.render.AMRTCRenderEvents

class RenderEventsForwarder(private var forwardTo: FrameListener?) : AMRTCRenderEvents {

    /**
     * After this call, later render events are silently dropped by the null-safe calls below. No
     * method sets a listener again.
     */
    fun clearListener() {
        this.forwardTo = null
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        forwardTo?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
    }

    override fun onFirstFrameRendered() {
        forwardTo?.onFirstFrame()
    }
}
