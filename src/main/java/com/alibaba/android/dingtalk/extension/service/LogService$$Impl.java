package com.alibaba.android.dingtalk.extension.service;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared default of LogService (plugin runtime); holds the raw config it is handed. */
public class LogService$$Impl extends LogService implements RawConfigAware {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }
}
