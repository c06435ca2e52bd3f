package com.alibaba.taurus.web.core.exclusive;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of ExternalWebServiceImpl; holds the raw config the plugin runtime hands it. */
public class ExternalWebServiceImpl$$Impl extends ExternalWebServiceImpl implements RawConfigAware {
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
