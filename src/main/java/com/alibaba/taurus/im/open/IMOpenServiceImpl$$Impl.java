package com.alibaba.taurus.im.open;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of IMOpenServiceImpl; holds the raw config the plugin runtime hands it. */
public class IMOpenServiceImpl$$Impl extends IMOpenServiceImpl implements RawConfigAware {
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
