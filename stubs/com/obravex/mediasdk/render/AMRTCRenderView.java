// Stand-in for the RTC/media engine (host): a view the engine renders a stream into.
package com.obravex.mediasdk.render;

public interface AMRTCRenderView {
}
