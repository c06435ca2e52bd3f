// Stand-in for the RTC/media engine (host): local TURN detection; the stand-in finds no public or relay entry and reports the loopback address.
package com.obravex.mediasdk.connection;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMRTCMediaLocalTurnDetect {
    private final AMRTCDetectCompletionHandler handler;

    public AMRTCMediaLocalTurnDetect(Context context, AMRTCDetectCompletionHandler handler) {
        this.handler = handler;
    }

    public void detectLocalTurnServerWithIceServices(List<AMRTCIceServer> iceServers) {
        handler.onDetectComplete(new ArrayList<>(), new ArrayList<>(), "127.0.0.1");
    }
}
