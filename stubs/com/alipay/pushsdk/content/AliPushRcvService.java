// Stand-in for the push SDK's receiver service: the push host calls these handlers; here nothing
// pushes, so a service subclass is driven by its callers directly.
package com.alipay.pushsdk.content;

import android.app.IntentService;
import android.content.Intent;

public abstract class AliPushRcvService extends IntentService {

    public AliPushRcvService() {
        super("AliPushRcvService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("token")) {
            handleActionId(intent.getStringExtra("token"));
        } else if (intent.hasExtra("content")) {
            String type = intent.getStringExtra("type");
            handleActionReceived(intent.getStringExtra("content"), type, useDefaultNotification(type, intent.getStringExtra("content")));
        }
    }

    public abstract void handleActionId(String token);

    public abstract void handleActionReceived(String content, String type, boolean shouldShow);

    public abstract boolean useDefaultNotification(String type, String msg);

    public abstract void handleActionThirdId(String thirdToken, int pushType);
}
