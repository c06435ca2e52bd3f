// Replacement for the light-app runtime's mini app: its pages are shown by the app's web container
// (UrlOpener.open(appId, {page})) when launched; the last launched and destroyed pages are kept.
package com.alibaba.lightapp.runtime.miniapp;

import android.content.Context;
import android.os.Bundle;

import unnamed.ServiceLocator2;
import unnamed.UrlOpener;

public class WebMiniAppInstance implements IMiniAppInstance {
    public static volatile Page lastLaunched;
    public static volatile Page lastDestroyed;

    private final String appId;

    public WebMiniAppInstance(String appId) {
        this.appId = appId;
    }

    @Override
    public void initPageInstance(Context context, String pageId, Bundle params, IMiniPageInstanceInitListener listener) {
        Page page = new Page(appId, pageId, params);
        listener.onPrepare(page);
        listener.onSuccess();
    }

    public static class Page implements IMiniPageInstance {
        public final String appId;
        public final String pageId;
        public boolean started;
        private final Bundle params;

        Page(String appId, String pageId, Bundle params) {
            this.appId = appId;
            this.pageId = pageId;
            this.params = params != null ? new Bundle(params) : new Bundle();
        }

        @Override
        public void launchPage() {
            UrlOpener opener = ServiceLocator2.get(UrlOpener.class);
            if (opener != null && appId != null) {
                params.putString("page", pageId);
                opener.open(appId, params);
            }
            lastLaunched = this;
        }

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onDestroy() {
            started = false;
            lastDestroyed = this;
        }
    }
}
