package com.alibaba.dingtalk.runtimebase;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of LightAppRuntimeReverseInterface; holds the raw config the plugin runtime hands it. */
public class LightAppRuntimeReverseInterface$$Impl extends LightAppRuntimeReverseInterface implements RawConfigAware {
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
