package com.alibaba.android.dingtalk.search.base;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of SearchInterface; holds the raw config the plugin runtime hands it. */
public class SearchInterface$$Impl extends SearchInterface implements RawConfigAware {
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
