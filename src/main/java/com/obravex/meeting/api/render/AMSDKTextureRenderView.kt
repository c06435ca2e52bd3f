/*
 * A texture-based video view that exposes the RenderView interface. It must be initialized once
 * with an EGL base, and an optional FrameListener is wrapped in a RenderEventsForwarder that the
 * superclass receives as its event sink. Scaling types are translated to the render library's
 * enum, and release clears the forwarder's listener.
 */
package com.obravex.meeting.api.render

import android.content.Context
import android.util.AttributeSet
import com.obravex.mediasdk.render.AMRTCRenderEvents
import com.obravex.mediasdk.render.AMRTCTextureRenderView
import unnamed.EglBaseHolder
import unnamed.FrameListener
import unnamed.RenderEventsForwarder
import unnamed.RenderView

class AMSDKTextureRenderView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr : Int = 0,
                                                       resourceName : String? = null)
    : AMRTCTextureRenderView(context,attrs,defStyleAttr,resourceName),RenderView{

    /**
     * Guards one-time initialization; it is never reset, so initializing again after release has
     * no effect.
     */
    private var initialized = false
    private var renderEventsAdapter: RenderEventsForwarder? = null

    /**
     * Initializes the renderer with the given EGL base; later calls are ignored.
     */
    @Synchronized
    fun initWithEglBase(eglBase: EglBaseHolder) {
        // Delegates with no callback; calling another synchronized method on the same object works
        // because the monitor is reentrant.
        initWithEglBaseAndCallback(eglBase, null)
    }

    @Synchronized
    fun initWithEglBaseAndCallback(eglBase: EglBaseHolder, callback: FrameListener?) {
        // The flag is set inside the synchronized block, so concurrent callers still initialize
        // only once and only the first call's callback is kept.
        if (!initialized) {
            initialized = true
            // Without a callback no forwarder is created, and null is passed to init.
            renderEventsAdapter = if (null == callback) null else RenderEventsForwarder(callback)
            init(eglBase.eglBase, renderEventsAdapter)
        }
    }


    /**
     * Set if and how the video will fill the layout.
     */
    override fun setScalingType(scalingType: AMSDKScalingType) {
        setScalingType(toRenderScalingType(scalingType))
    }

    /**
     * Same as above with scalingType apply when video and container have same orientation.
     */
    override fun setScalingTypeForOrientation(scalingTypeMatchOrientation: AMSDKScalingType,
                                     scalingTypeMismatchOrientation: AMSDKScalingType) {
        // Uses the superclass overload that takes one type for matching orientation and one for
        // mismatching orientation.
        setScalingType(
                toRenderScalingType(scalingTypeMatchOrientation),
                toRenderScalingType(scalingTypeMismatchOrientation)
        )
    }


    private fun toRenderScalingType(type: AMSDKScalingType): AMRTCRenderEvents.AMRTCScalingType {
        return when (type) {
            AMSDKScalingType.SCALE_ASPECT_FIT -> AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_FIT
            AMSDKScalingType.SCALE_ASPECT_FILL -> AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_FILL
            AMSDKScalingType.SCALE_ASPECT_BALANCED -> AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_BALANCED
        }
    }

    override fun release() {
        super.release()

        if (null!= renderEventsAdapter) {
            renderEventsAdapter!!.clearListener()
        }
    }

}
