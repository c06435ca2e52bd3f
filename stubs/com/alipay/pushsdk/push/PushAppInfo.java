// Stand-in for the push SDK's app record: keeps the app's push token in its preferences.
package com.alipay.pushsdk.push;

import android.content.Context;

public class PushAppInfo {
    private final Context context;

    public PushAppInfo(Context context) {
        this.context = context;
    }

    public void setAppToken(String token) {
        context.getSharedPreferences("push_app_info", Context.MODE_PRIVATE).edit().putString("app_token", token).apply();
    }

    public String getAppToken() {
        return context.getSharedPreferences("push_app_info", Context.MODE_PRIVATE).getString("app_token", null);
    }
}
