/*
 * Ping probe settings: how many pings to send (maxTimes) and the timeout, beside the common
 * DetectConfig fields.
 */
package com.alibaba.netspeed.network;

public class PingConfig extends DetectConfig {
    public int maxTimes;
    public int timeout;

    public PingConfig(String taskId, String domain, int maxTimes, int timeout, DetectCallback callback, Object context) {
        super(taskId, domain, callback, context);
        this.maxTimes = maxTimes;
        this.timeout = timeout;
    }
}
