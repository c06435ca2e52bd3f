package com.alibaba.netspeed.network;

/** Receives the diagnosis reports (a probe's context and its result text). */
public interface Logger {
    void report(Object context, String msg);
}
