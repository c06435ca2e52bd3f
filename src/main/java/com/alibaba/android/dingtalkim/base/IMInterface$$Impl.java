package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.os.Bundle;

import unnamed.RawConfig;
import unnamed.RawConfigAware;

/**
 * The declared implementation of IMInterface; holds the raw config the plugin runtime hands it and
 * hands navigation on to the IM module's registered implementation.
 */
public class IMInterface$$Impl extends IMInterface implements RawConfigAware {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public void navToConversationPage(Activity activity, String cid, Bundle extras, boolean fromHome) {
        IMInterface impl = getInterfaceImpl();
        if (impl != null && impl != this) {
            impl.navToConversationPage(activity, cid, extras, fromHome);
        }
    }
}
