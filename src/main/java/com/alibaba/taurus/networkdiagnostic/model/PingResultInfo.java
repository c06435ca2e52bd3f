/*
 * Public-field record of a ping run's target, loss and timing figures, counts and trace id; port
 * defaults to -1.
 */
package com.alibaba.taurus.networkdiagnostic.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PingResultInfo {

    public String appKey;
    public String method;
    public String host;
    public float total;
    public float loss;
    public float min;
    public float max;
    public float avg;
    public float stddev;
    /**
     * fastjson reads and writes this field under the key "interface", which is a Java reserved
     * word.
     */
    @JSONField(name = "interface")
    public String interfaceX;
    public Integer count;
    public int responseNum;
    public String traceId;
    public String hostIp;
    public Integer port = -1;
}
