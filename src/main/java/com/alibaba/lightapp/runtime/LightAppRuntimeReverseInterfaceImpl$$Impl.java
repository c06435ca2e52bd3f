package com.alibaba.lightapp.runtime;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of LightAppRuntimeReverseInterfaceImpl; holds the raw config the plugin runtime hands it. */
public class LightAppRuntimeReverseInterfaceImpl$$Impl extends LightAppRuntimeReverseInterfaceImpl implements RawConfigAware {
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
