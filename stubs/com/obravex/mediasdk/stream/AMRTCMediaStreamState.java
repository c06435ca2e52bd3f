// Stand-in for the RTC/media engine (host): stream states.
package com.obravex.mediasdk.stream;

public enum AMRTCMediaStreamState {
    ADDED, READY, REMOVED, FAILED
}
