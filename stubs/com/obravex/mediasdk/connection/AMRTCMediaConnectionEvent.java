// Stand-in for the RTC/media engine (host): media connection events.
package com.obravex.mediasdk.connection;

public enum AMRTCMediaConnectionEvent {
    CONNECTED, DISCONNECTED, RECONNECTING, FAILED
}
