package com.alibaba.android.tangle.sdk.platform.monitor;

/** Levels of the tangle SDK's log lines. */
public enum LogPriority {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
