package com.alibaba.android.dingtalk.openapi.web.service;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of WebService; holds the raw config the plugin runtime hands it. */
public class WebService$$Impl extends WebService implements RawConfigAware {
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
