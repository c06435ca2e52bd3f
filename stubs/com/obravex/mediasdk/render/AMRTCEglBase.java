// Stand-in for the RTC/media engine (host): the shared EGL context.
package com.obravex.mediasdk.render;

public class AMRTCEglBase {
    public void release() {
    }
}
