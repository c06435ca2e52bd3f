// Replacement for the IM engine (com.alibaba.android.ark, in memory): one trace point: trace ids, step and result.
package com.alibaba.android.ark;

public class AIMFullLinkPointBase {
    public String tcId;
    public String traceType;
    public String subTraceType;
    public String index;
    public String uid;
    public String deviceId;
    public String stepId;
    public String parent;
    public String code;
    public long timeStamp;
}
