// Stand-in for the RTC/media engine (host): renderer events and scaling types.
package com.obravex.mediasdk.render;

public interface AMRTCRenderEvents {
    enum AMRTCScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    void onFirstFrameRendered();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
}
