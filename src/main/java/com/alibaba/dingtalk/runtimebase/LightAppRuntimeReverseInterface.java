package com.alibaba.dingtalk.runtimebase;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.lightapp.runtime.miniapp.IMiniAppInstance;
import com.alibaba.lightapp.runtime.miniapp.IMiniWidgetInstance;
import com.alibaba.lightapp.runtime.miniapp.WebMiniAppInstance;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import unnamed.InterfaceBase;
import unnamed.ServiceLocator2;
import unnamed.UrlOpener;

/**
 * What the app asks of the light-app runtime: the named event channels shared with mini apps,
 * mini-app instances and the common web view. The base answers with the in-memory channels and
 * shows mini apps and web pages in the app's web container.
 */
public abstract class LightAppRuntimeReverseInterface extends InterfaceBase {
    private static final LightAppRuntimeReverseInterface BASE = new LightAppRuntimeReverseInterface() {
    };

    /** The registered implementation, else the base. */
    public static LightAppRuntimeReverseInterface getInterfaceImpl() {
        LightAppRuntimeReverseInterface impl = ServiceLocator2.get(LightAppRuntimeReverseInterface.class);
        return impl != null ? impl : BASE;
    }

    public IUniqueChannel getUniqueChannel(String namespace) {
        return IUniqueChannel.Memory.of(namespace);
    }

    /** The mini app named by the "appId" parameter; null when there is none. */
    public IMiniAppInstance getMiniAppInstance(Context context, Bundle params) {
        String appId = params != null ? params.getString("appId") : null;
        return appId != null ? new WebMiniAppInstance(appId) : null;
    }

    /** A card widget rendered in the given mode ("renderMode" parameter). */
    public IMiniWidgetInstance getMiniWidgetInstance(Context context, Bundle params) {
        return new IMiniWidgetInstance(context);
    }

    /** Opens the "url" parameter in the common web view. */
    public void navToCommonWebView(Context context, Bundle params) {
        UrlOpener opener = ServiceLocator2.get(UrlOpener.class);
        String url = params != null ? params.getString("url") : null;
        if (opener != null && url != null) {
            opener.open(url);
        }
    }
}
