// Stand-in for the RTC/media engine (host): a detected relay (TURN) server.
package com.obravex.mediasdk.connection;

public class AMRTCDetectRelayInfo {
    public String url;
    public long rtt;
}
