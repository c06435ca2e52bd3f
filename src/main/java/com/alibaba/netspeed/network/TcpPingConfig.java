/*
 * Carries a TCP ping's port, attempt count and timeout on top of the task id, domain, callback and
 * context that DetectConfig takes.
 */
package com.alibaba.netspeed.network;

public class TcpPingConfig extends DetectConfig {
    public int port;
    public int maxTimes;
    public int timeout;

    public TcpPingConfig(String taskId, String domain, int port, int maxTimes, int timeout, DetectCallback callback, Object context) {
        super(taskId, domain, callback, context);
        this.port = port;
        this.maxTimes = maxTimes;
        this.timeout = timeout;
    }
}
