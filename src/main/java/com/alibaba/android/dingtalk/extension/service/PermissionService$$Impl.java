package com.alibaba.android.dingtalk.extension.service;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/** The declared implementation of PermissionService; holds the raw config the plugin runtime hands it. */
public class PermissionService$$Impl extends PermissionService implements RawConfigAware {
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
