/*
 * Receives the push token passed to handleActionId, saves it through PushAppInfo and in the static
 * PushTokenHolder.pushToken, and then announces it in-process with a local broadcast.
 */
package com.alibaba.taurus.mpaas.push;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.pushsdk.content.AliPushRcvService;
import com.alipay.pushsdk.push.PushAppInfo;

import unnamed.Logger3;
import unnamed.PushTokenHolder;

public class RecvPushIntentService extends AliPushRcvService {
    @Override
    public void handleActionId(String adToken) {
        new PushAppInfo(getApplicationContext()).setAppToken(adToken);
        Logger3.log("taurusMpaas", "RecvPushIntentService", "自建渠道的adToken: "+adToken);
        // Local receivers registered for the "tt-action" action get the token under push_token
        // with push_type -2. The holder is set before sending.
        Intent intent = new Intent("tt-action");
        intent.putExtra("push_type", -2);
        intent.putExtra("push_token", adToken);
        PushTokenHolder.pushToken=adToken;
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void handleActionReceived(String content, String type, boolean shouldShow) {

    }

    @Override
    public boolean useDefaultNotification(String type, String msg) {
        // Returning false turns down the default notification for every type and message.
        return false;
    }

    @Override
    public void handleActionThirdId(String thirdToken,int pushType) {


    }
}
