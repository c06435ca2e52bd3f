// Stand-in for the RTC/media engine (host): a TextureView renderer; keeps its init and scaling calls, draws nothing.
package com.obravex.mediasdk.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AMRTCTextureRenderView extends TextureView implements AMRTCRenderView {
    protected AMRTCRenderEvents renderEvents;
    protected AMRTCRenderEvents.AMRTCScalingType scalingType = AMRTCRenderEvents.AMRTCScalingType.SCALE_ASPECT_FIT;
    public int initCount;

    public AMRTCTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr, String resourceName) {
        super(context, attrs, defStyleAttr);
    }

    public void init(AMRTCEglBase eglBase, AMRTCRenderEvents events) {
        initCount++;
        renderEvents = events;
    }

    public void setScalingType(AMRTCRenderEvents.AMRTCScalingType type) {
        scalingType = type;
    }

    public void setScalingType(AMRTCRenderEvents.AMRTCScalingType match, AMRTCRenderEvents.AMRTCScalingType mismatch) {
        scalingType = match;
    }

    /** Called by the engine when a frame was drawn. */
    public void renderFrame(int width, int height, int rotation) {
        AMRTCRenderEvents events = renderEvents;
        if (events == null) return;
        events.onFirstFrameRendered();
        events.onFrameResolutionChanged(width, height, rotation);
    }

    public void release() {
        renderEvents = null;
    }

    /** Mirrors the picture left to right (the front camera's view). */
    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }
}
