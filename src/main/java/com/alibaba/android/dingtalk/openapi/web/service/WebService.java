package com.alibaba.android.dingtalk.openapi.web.service;

import android.content.Context;

/** Extension point "web_service": opens web pages for extensions. The base opens nothing. */
public abstract class WebService {

    /** True when the page was opened. */
    public boolean openUrl(Context context, String url) {
        return false;
    }
}
