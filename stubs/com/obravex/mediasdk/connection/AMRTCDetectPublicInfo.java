// Stand-in for the RTC/media engine (host): a detected public address.
package com.obravex.mediasdk.connection;

public class AMRTCDetectPublicInfo {
    public String ip;
    public int port;

    public String getIp() {
        return ip;
    }
}
