// Stand-in for the RTC/media engine (host): a SurfaceView renderer; keeps its scaling calls, draws nothing.
package com.obravex.mediasdk.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AMRTCSurfaceRenderView extends SurfaceView implements AMRTCRenderView {
    protected AMRTCRenderEvents.AMRTCScalingType scalingType = AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_FIT;

    public AMRTCSurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(AMRTCRenderEvents.AMRTCScalingType type) {
        scalingType = type;
    }

    public void release() {
    }
}
