package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import com.alibaba.doraemon.navigator.IntentRewriter;

import unnamed.ServiceLocator2;

/**
 * The IM module's entry for other parts of the app; its implementation is registered in
 * ServiceLocator2 under this class.
 */
public abstract class IMInterface {

    public static IMInterface getInterfaceImpl() {
        return ServiceLocator2.get(IMInterface.class);
    }

    /** Opens the conversation [cid]; extras go along to the chat screen. */
    public abstract void navToConversationPage(Activity activity, String cid, Bundle extras, boolean fromHome);

    /** Opens the conversation [cid] from any context; the rewriter edits the intent first. */
    public void navToConversationPage(Context context, String cid, IntentRewriter rewriter) {
        Intent intent = new Intent("com.alibaba.taurus.im.action.CONVERSATION").setPackage(context.getPackageName())
                .putExtra("conversation_id", cid);
        start(context, rewriter == null ? intent : rewriter.onIntentRewrite(intent));
    }

    /** Opens the forward picker for [cid] (null: none) with the given extras; its choice comes back as a broadcast. */
    public void nav2MsgForwardPage(Context context, String cid, Bundle extras, int requestCode) {
        Intent intent = new Intent("com.alibaba.taurus.im.action.FORWARD").setPackage(context.getPackageName())
                .putExtra("conversation_id", cid).putExtra("request_code", requestCode);
        start(context, extras == null ? intent : intent.putExtras(extras));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The emotion named [key] as text to show (its key); null for none. */
    public SpannableString handleEmotions(Context context, String key, float textSize, boolean scale) {
        return key == null || key.isEmpty() ? null : new SpannableString(key);
    }

    /** Looks up the stored message [mid] of [cid]; the callback gets null when there is none. */
    public void getMessageById(String cid, long mid, unnamed.DataCallback<com.alibaba.wukong.im.Message> callback) {
        com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.MessageService.class).getLocalMessages(cid,
                java.util.Collections.singletonList(mid), new com.alibaba.wukong.Callback<java.util.List<com.alibaba.wukong.im.Message>>() {
                    @Override
                    public void onSuccess(java.util.List<com.alibaba.wukong.im.Message> messages) {
                        callback.onDataReceived(messages == null || messages.isEmpty() ? null : messages.get(0));
                    }

                    @Override
                    public void onException(String code, String reason) {
                        callback.onException(code, reason);
                    }

                    @Override
                    public void onProgress(java.util.List<com.alibaba.wukong.im.Message> data, int progress) {
                    }
                });
    }
}
