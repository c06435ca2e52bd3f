package com.alibaba.dingtalk.runtimebase;

import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.lightapp.runtime.miniapp.channel.LocalUniqueChannel;

/** The light-app runtime as the app's modules reach it: the mini-app channel of a namespace. */
public class LightAppRuntimeReverseInterface {
    private static final LightAppRuntimeReverseInterface INSTANCE = new LightAppRuntimeReverseInterface();

    public static LightAppRuntimeReverseInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public IUniqueChannel getUniqueChannel(String namespace) {
        return LocalUniqueChannel.of(namespace);
    }
}
