/*
 * Implements IMService on top of IMInterface and the IMEngine conversation service.
 * navToConversationPage opens a chat through IMInterface, adding preset text by rewriting the
 * launch intent. chooseConversation opens the forward page with a random seed and parks the
 * callback under that seed in pendingCallbacks. A local broadcast receiver, registered on first
 * use, later removes the callback for the seed it receives and answers it from the in-memory
 * conversation. getConversation asks ConversationService and converts its result with
 * ConversationConverter.
 */
package com.alibaba.dingtalk.im.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.im.openservice.service.IMService;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.ConversationConverter;
import unnamed.ConversationNavParam;
import unnamed.ConversationResult;
import unnamed.ResultCallback2;

@RegisterPlugin(cacheType = PluginCacheType.CACHE, value = "im_service_impl")
public class IMServiceImpl implements IMService {
    /**
     * Source of the seeds that key pendingCallbacks.
     */
    private final Random random = new Random();
    /**
     * Callbacks waiting for a forward-page result, keyed by seed; an entry leaves the map when a
     * broadcast carrying its seed arrives.
     */
    private Map<Long, ResultCallback2<?>> pendingCallbacks = new HashMap<Long, ResultCallback2<?>>();
    private BroadcastReceiver forwardReceiver;
    /**
     * Fetched once when the instance is built, so every call goes through the same IMInterface
     * object.
     */
    private final IMInterface imInterface = IMInterface.getInterfaceImpl();

    /**
     * Package-private, yet the subclass in this package can still call it.
     */
    IMServiceImpl() {
    }

    /**
     * The null check means at most one receiver per instance, however often chooseConversation
     * runs; LocalBroadcastManager only delivers broadcasts sent within the app process.
     */
    private void registerForwardReceiver(@NonNull Context context) {
        if (this.forwardReceiver == null) {
            this.forwardReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.workapp.conversation.FORWARD".equals(intent.getAction())) {
                        long menuSeed = intent.getLongExtra("intent_key_menu_seed", 0L);
                        // remove both looks up and discards the entry, so a callback is answered
                        // at most once and a seed with no entry is ignored.
                        ResultCallback2 callback = IMServiceImpl.this.pendingCallbacks.remove(menuSeed);
                        if (null != callback) {
                            String id = intent.getStringExtra("conversation_id");
                            ConversationService service = (ConversationService) IMEngine.getIMService(ConversationService.class);
                            // Only the in-memory copy is checked, so a conversation not loaded
                            // there is reported as error code 404.
                            Conversation conversation = service.getConversationFromMemory(id);
                            if (conversation == null) {
                                callback.onError("404", "Conversation not found");
                            } else {
                                callback.onSuccess(ConversationConverter.convert(conversation));
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.workapp.conversation.FORWARD");
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this.forwardReceiver, intentFilter);
        }
    }

    @Override
    public void navToConversationPage(@NonNull final Context context, @NonNull final ConversationNavParam navParam) {
        // The @NonNull markers are not enforced at run time, so null arguments and an empty
        // conversationId are rejected here before any navigation.
        if (context == null || navParam == null) {
            throw new NullPointerException("context or navParam is null");
        } else if (TextUtils.isEmpty(navParam.conversationId)) {
            throw new IllegalArgumentException("conversationId is empty");
        } else {
            this.imInterface.navToConversationPage(context, navParam.conversationId, new IntentRewriter() {
                public Intent onIntentRewrite(Intent intent) {
                    // Pre-text is attached only when non-empty; otherwise the intent passes
                    // through unchanged.
                    if (!TextUtils.isEmpty(navParam.preText)) {
                        intent.putExtra("intent_key_send_pre_text", navParam.preText);
                    }
                    return intent;
                }
            });
        }
    }

    @Override
    public void chooseConversation(Context context, ResultCallback2<ConversationResult> callback) {
        // A null callback throws, but a null context returns silently without registering a
        // receiver or storing anything.
        if (callback == null) {
            throw new NullPointerException("callback is null");
        } else if (context == null) {
            return;
        }
        // The receiver must be in place before the forward page opens so its result broadcast is
        // caught.
        this.registerForwardReceiver(context);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_pick_conv_choose_mode", 1);
        // the seed links the forward page's result broadcast back to this callback
        long seed = (long) this.random.nextInt(Integer.MAX_VALUE);
        bundle.putLong("intent_key_menu_seed", seed);
        // Stored before navigating, so the entry exists by the time any result broadcast arrives.
        pendingCallbacks.put(seed, callback);
        this.imInterface.nav2MsgForwardPage(context, null, bundle, 0);
    }

    @Override
    public void getConversation(String conversationId, ResultCallback2<ConversationResult> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId is empty");
        } else if (callback == null) {
            throw new NullPointerException("callback is null");
        }
        ConversationService conversationService = IMEngine.getIMService(ConversationService.class);
        // Copied to a final local so the anonymous callback can capture it.
        final ResultCallback2 callback2 = callback;
        conversationService.getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation conversation, int i) {
                onConversationProgress(conversation, i);
            }

            @Override
            public void onSuccess(Conversation conversation) {
                onConversation(conversation);
            }

            @Override
            public void onException(String code, String info) {
                callback2.onError(code, info);
            }

            // Progress updates are dropped; only onSuccess and onException reach the caller's
            // callback, the success result converted first.
            public void onConversationProgress(Conversation conversation, int progress) {

            }

            public void onConversation(Conversation conversation) {
                callback2.onSuccess(ConversationConverter.convert(conversation));
            }
        }, conversationId);
    }
}
