package com.alibaba.taurus.web.core.exclusive;

import android.content.Context;

import com.alibaba.android.dingtalk.openapi.web.service.WebService;

import unnamed.ServiceLocator2;
import unnamed.UrlOpener;

/** The app's web service ("taurus_web_service_impl"): pages open in the app's web container. */
public class ExternalWebServiceImpl extends WebService {

    @Override
    public boolean openUrl(Context context, String url) {
        UrlOpener opener = ServiceLocator2.get(UrlOpener.class);
        if (opener == null || url == null) {
            return false;
        }
        opener.open(url);
        return true;
    }
}
