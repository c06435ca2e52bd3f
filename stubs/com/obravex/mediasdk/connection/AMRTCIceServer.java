// Stand-in for the RTC/media engine (host): an ICE/TURN server entry.
package com.obravex.mediasdk.connection;

public class AMRTCIceServer {
    public final String url;
    public final String username;
    public final String credential;

    public AMRTCIceServer(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }
}
