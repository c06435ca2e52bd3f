// Stand-in for the RTC/media engine (host): stream and camera events.
package com.obravex.mediasdk.stream;

public interface AMRTCMediaStreamEventCallback {
    enum CameraEvent {
        OPENED, CLOSED, ERROR, DISCONNECTED
    }

    void onCameraEvent(CameraEvent event);
}
