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

    /** Opens the list of the user's group conversations. */
    public void navToMineGroupConversationPage(Context context) {
        start(context, new Intent("com.alibaba.taurus.im.action.MINE_GROUPS").setPackage(context.getPackageName()));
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

    /** Looks up the stored message [mid] of [cid] in the engine; the callback gets null when there is none. */
    public void getMessageById(String cid, long mid, unnamed.DataCallback<com.alibaba.wukong.im.Message> callback) {
        com.alibaba.android.ark.AIMManager manager = com.alibaba.android.ark.AIMEngine.GetAIMEngine().GetIMManager(unnamed.AIMClient.getUid());
        com.alibaba.android.ark.AIMMessage found = manager == null ? null : manager.GetMsgService().findMessage(cid, String.valueOf(mid));
        callback.onDataReceived(found == null ? null : com.alibaba.wukong.im.adapter.MessageDelegate.Companion.createMessageDelegate(found));
    }
}
