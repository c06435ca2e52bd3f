// Stand-in for the RTC/media engine (host): media connection modes.
package com.obravex.mediasdk.connection;

public enum AMRTCMediaConnectionMode {
    SFU, MCU, P2P
}
