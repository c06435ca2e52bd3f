/*
 * Tests the lifecycle of AMSDKTextureRenderView using a counting FrameListener. Two init calls
 * must leave initCount at one. The first rendered frame fires onFirstFrame. After release, a
 * further frame fires nothing.
 */
package com.obravex.meeting

import com.obravex.meeting.api.render.AMSDKScalingType
import com.obravex.meeting.api.render.AMSDKTextureRenderView
import com.obravex.mediasdk.render.AMRTCRenderEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.EglBaseHolder
import unnamed.FrameListener

/** The texture view initialises the renderer once and forwards first frames until released. */
@RunWith(RobolectricTestRunner::class)
class MeetingRenderViewTest {

    @Test
    fun initOnceForwardFramesUntilRelease() {
        var firstFrames = 0
        val listener = object : FrameListener {
            override fun onFirstFrame() {
                firstFrames++
            }

            override fun onFrameResolutionChanged(width: Int, height: Int, degree: Int) {}
        }
        val view = AMSDKTextureRenderView(RuntimeEnvironment.getApplication())
        val egl = EglBaseHolder()
        view.initWithEglBaseAndCallback(egl, listener)
        view.initWithEglBaseAndCallback(egl, listener)
        // The second init, with the same EGL holder and listener, is ignored.
        assertEquals(1, view.initCount)
        // The scaling type is set between init and rendering; the test checks no effect of it.
        view.setScalingType(AMSDKScalingType.SCALE_ASPECT_FILL)

        view.renderFrame(640, 360, 0)
        assertEquals(1, firstFrames)
        view.release()
        view.renderFrame(640, 360, 0)
        assertEquals(1, firstFrames)
    }
}
