/*
 * A surface-based video view that exposes the RenderView interface. Scaling types from
 * AMSDKScalingType are mapped onto the render library's own enum before they reach the superclass,
 * and release also detaches any event forwarder.
 */
package com.obravex.meeting.api.render

import android.content.Context
import android.util.AttributeSet
import com.obravex.mediasdk.render.AMRTCRenderEvents
import com.obravex.mediasdk.render.AMRTCSurfaceRenderView
import unnamed.RenderEventsForwarder
import unnamed.RenderView

class AMSDKSurfaceRenderView @JvmOverloads  constructor(context: Context,
                                                        attrs: AttributeSet? = null
)
    :AMRTCSurfaceRenderView(context, attrs), RenderView{

    var initialized = false
    private var renderEventsAdapter: RenderEventsForwarder? = null


    /**
     * Set if and how the video will fill the layout.
     */
    override fun setScalingType(scalingType: AMSDKScalingType) {
        setScalingType(toRenderScalingType(scalingType))
    }

    /**
     * A one-to-one mapping; because the when is exhaustive, a new AMSDKScalingType value fails to
     * compile until it is mapped here.
     */
    private fun toRenderScalingType(type: AMSDKScalingType): AMRTCRenderEvents.AMRTCScalingType {
        return when (type) {
            AMSDKScalingType.SCALE_ASPECT_FIT -> AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_FIT
            AMSDKScalingType.SCALE_ASPECT_FILL -> AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_FILL
            AMSDKScalingType.SCALE_ASPECT_BALANCED -> AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_BALANCED
        }
    }

    override fun release() {
        super.release()

        // The superclass is released first, then the forwarder's listener is cleared if a
        // forwarder exists.
        if (null!= renderEventsAdapter) {
            renderEventsAdapter!!.clearListener()
        }
    }

}
