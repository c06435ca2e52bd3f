package com.alibaba.dingtalk.runtimebase.web;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of WebViewInterface; holds the raw config the plugin runtime hands it. */
public class WebViewInterface$$Impl extends WebViewInterface implements RawConfigAware {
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
