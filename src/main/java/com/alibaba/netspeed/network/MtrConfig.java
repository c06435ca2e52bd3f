package com.alibaba.netspeed.network;

public class MtrConfig extends DetectConfig {
    public int maxTtl;
    public int maxPaths;
    public int maxTimes;
    public int timeout;

    public MtrConfig(String taskId, String domain, int maxTtl, int maxPaths, int maxTimes, int timeout, DetectCallback callback, Object context) {
        super(taskId, domain, callback, context);
        this.maxTtl = maxTtl;
        this.maxPaths = maxPaths;
        this.maxTimes = maxTimes;
        this.timeout = timeout;
        // MTR results of the ICMP and UDP passes come back as one array.
        this.combineCallback = true;
    }
}
