/*
 * Wraps another IMService, mapping conversation ids through ConversationMapper before delegating
 * and mapping results back afterwards. getService stores the wrapped service and returns this
 * wrapper, so it must be called before any IMService method is used. navToConversationPage
 * rewrites the id inside the caller's param; chooseConversation and getConversation check their
 * arguments, then wrap the caller's callback so each success result is mapped before it is passed
 * on.
 */
package com.alibaba.dingtalk.im.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.im.openservice.service.IMService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConversationBase;
import unnamed.ConversationMapper;
import unnamed.ConversationNavParam;
import unnamed.ConversationResult;
import unnamed.Extension;
import unnamed.ResultCallback2;

@RegisterPlugin("im_service_wrapper")
public class IMServiceOpenWrapper implements IMService {
    /**
     * Set by getService; a later call replaces any earlier delegate.
     */
    private IMService delegate;

    public IMServiceOpenWrapper()
    {

    }

    @NotNull
    public Extension getService(@Nullable final String businessId, @NotNull final Extension service) {
        // Casts the Extension to IMService, so an argument that is not an IMService throws
        // ClassCastException.
        return getService(businessId, (IMService) service);
    }

    @NotNull
    public IMService getService(@Nullable final String businessId, @NotNull final IMService service) {
        this.delegate = service;
        return this;
    }

    /**
     * True for IMService itself and for any class or interface that extends or implements it.
     */
    public boolean isWrapperOf(@NotNull final Class<?> clazz) {
        return IMService.class.isAssignableFrom(clazz);
    }

    @Override
    public void navToConversationPage(@NonNull Context context, @NonNull ConversationNavParam navParam) {
        // Mutates the caller's object: afterwards navParam.conversationId holds the mapped id. A
        // null param is passed on unchanged for the delegate to reject.
        if (navParam != null) {
            navParam.conversationId = ConversationMapper.mapId(navParam.conversationId);
        }
        this.delegate.navToConversationPage(context, navParam);
    }

    @Override
    public void chooseConversation(Context context, final ResultCallback2<ConversationResult> callback) {
        if (context == null || callback == null) {
            throw new NullPointerException("context or apiCallback is null");
        }
        this.delegate.chooseConversation(context, new ResultCallback2<ConversationResult>() {
            @Override
            public void onSuccess(ConversationResult result) {
                // A null result becomes error code 400 instead of reaching ConversationMapper.
                if (result == null) {
                    callback.onError("400", "No Found Conversation");
                } else {
                    callback.onSuccess(ConversationMapper.map((ConversationBase) result));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getConversation(String conversationId, final ResultCallback2<ConversationResult> callback) {
        if (callback == null) {
            throw new NullPointerException("apiCallback is null");
        } else if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId is empty");
        }
        // Validation runs on the id as given; only the mapped id reaches the delegate.
        conversationId = ConversationMapper.mapId(conversationId);
        this.delegate.getConversation(conversationId, new ResultCallback2<ConversationResult>() {
            @Override
            public void onSuccess(ConversationResult result) {
                // The result is mapped back without a null check here, unlike in
                // chooseConversation.
                callback.onSuccess(ConversationMapper.map((ConversationBase) result));
            }

            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }
        });
    }
}
