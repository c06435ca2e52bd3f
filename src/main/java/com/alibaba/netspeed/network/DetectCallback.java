package com.alibaba.netspeed.network;

/** Gets a probe's result text (JSON) with the context the probe was started with. */
public interface DetectCallback {
    int complete(Object context, String result);
}
