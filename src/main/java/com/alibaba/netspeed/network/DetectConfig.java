package com.alibaba.netspeed.network;

/** What every probe has: its task id, target, callback and context. */
public class DetectConfig {
    public String taskId;
    public String domain;
    public DetectCallback callback;
    public boolean combineCallback;
    public Object context;
    /** Runs the probe on every network (Wi-Fi, VPN, cellular) rather than the default one. */
    public boolean multiplePortsDetect = true;

    public DetectConfig(String taskId, String domain, DetectCallback callback, Object context) {
        this.taskId = taskId;
        this.domain = domain;
        this.callback = callback;
        this.context = context;
    }

    public void setMultiplePortsDetect(boolean multiplePortsDetect) {
        this.multiplePortsDetect = multiplePortsDetect;
    }
}
