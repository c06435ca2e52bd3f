package com.alibaba.android.dingtalkim.impls;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of IMInterfaceImpl; holds the raw config the plugin runtime hands it. */
public class IMInterfaceImpl$$Impl extends IMInterfaceImpl implements RawConfigAware {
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
