package com.alibaba.android.rimet.extension.api;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared default of NativeApiServiceImpl (plugin runtime); holds the raw config it is handed. */
public class NativeApiServiceImpl$$Impl extends NativeApiServiceImpl implements RawConfigAware {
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
