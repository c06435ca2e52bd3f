package com.alibaba.dingtalk.launcherbase;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of MainModuleInterface; holds the raw config the plugin runtime hands it. */
public class MainModuleInterface$$Impl extends MainModuleInterface implements RawConfigAware {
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
