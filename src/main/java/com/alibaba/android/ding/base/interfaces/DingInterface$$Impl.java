package com.alibaba.android.ding.base.interfaces;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of DingInterface; holds the raw config the plugin runtime hands it. */
public class DingInterface$$Impl extends DingInterface implements RawConfigAware {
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
